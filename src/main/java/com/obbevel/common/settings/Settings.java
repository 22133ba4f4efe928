/*
 * Each getter reads one key from the private preferences file named after the game and falls back
 * to a default when the key is unset: push, sound and music on, welcome not shown, best score 0.
 * Each setter writes one key with apply, which updates the in-memory values at once and saves to
 * disk in the background, so a getter called right after sees the new value.
 */
package com.obbevel.common.settings;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The game's settings and best score, kept in the SharedPreferences of the game's name.
 */
public class Settings {

    private final SharedPreferences preferences;

    public Settings(Context context, String name) {
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public boolean isPushEnabled() {
        return preferences.getBoolean("push", true);
    }

    public void setPushEnabled(boolean enabled) {
        preferences.edit().putBoolean("push", enabled).apply();
    }

    public boolean isWelcomeShown() {
        return preferences.getBoolean("welcome", false);
    }

    public void setWelcomeShown(boolean shown) {
        preferences.edit().putBoolean("welcome", shown).apply();
    }

    public boolean isSoundOn() {
        return preferences.getBoolean("sound", true);
    }

    public void setSoundOn(boolean on) {
        preferences.edit().putBoolean("sound", on).apply();
    }

    public boolean isMusicOn() {
        return preferences.getBoolean("music", true);
    }

    public void setMusicOn(boolean on) {
        preferences.edit().putBoolean("music", on).apply();
    }

    public int getBestScore() {
        return preferences.getInt("best", 0);
    }

    public void setBestScore(int score) {
        preferences.edit().putInt("best", score).apply();
    }
}
