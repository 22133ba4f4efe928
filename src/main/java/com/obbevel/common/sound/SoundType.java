package com.obbevel.common.sound;

/**
 * Sound effects; SoundEffects.play takes the ordinal.
 */
public enum SoundType {
    SOUND_STARTUP, SOUND_BLOW_ELEM, SOUND_APPEAR_NEW, SOUND_WIN, SOUND_GAME_OVER
}
