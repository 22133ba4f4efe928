/*
 * Resolves game sounds and images to Android resources. Sound types map directly to raw resource
 * ids. Drawables are loaded through the held Context on first request and cached in per-type
 * fields for later calls.
 */
package com.obbevel.pentas.deluxe;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.obbevel.common.sound.SoundType;
import com.obbevel.common.ui.DrawableType;

public class GameAssets
{
	/**
	 * Must be non-null before getDrawable first loads any type, since every load goes through its
	 * resources.
	 */
	Context context;
	
	public GameAssets(Context context)
	{
		this.context = context;
	}

	Drawable shadow = null;
	Drawable spareDrawable = null;
	Drawable bonusIcon = null;
	Drawable trans = null;
	Drawable selection = null;
	Drawable ball = null;

	public int getSoundResource(SoundType sound)
	{
		switch (sound)
		{
		case SOUND_STARTUP:
			return R.raw.music;
		case SOUND_BLOW_ELEM:
			return R.raw.blow;
		case SOUND_APPEAR_NEW:
			return R.raw.fall_down;
		case SOUND_GAME_OVER:
			return R.raw.gameover;
		case SOUND_WIN:
			return R.raw.combo;
		// Any sound type without a case yields 0 instead of a resource id, so 0 here means no
		// sound.
		default:
			return 0;
		}
	}

	public Drawable getDrawable(DrawableType type)
	{
		switch (type)
		{
		case BALL_0:
			// The first call loads and stores the drawable; every later call returns that same
			// stored object.
			if (ball == null)
			{
				ball = context.getResources().getDrawable(R.drawable.ball_0);
			}
			return ball;
		case SHADOW:
			if (shadow == null)
			{
				shadow = context.getResources().getDrawable(R.drawable.shadow);
			}
			return shadow;
		case BONUS_1:
			if (bonusIcon == null)
			{
				bonusIcon = context.getResources().getDrawable(R.drawable.icon);
			}
			return bonusIcon;
		// TRANS loads the same shadow resource as SHADOW but keeps its result in its own field,
		// apart from the SHADOW one.
		case TRANS:
			if (trans == null)
			{
				trans = context.getResources().getDrawable(R.drawable.shadow);
			}
			return trans;
		case SELECTION:
			if (selection == null)
			{
				selection = context.getResources().getDrawable(R.drawable.selection);
			}
			return selection;
		// Any other DrawableType raises IllegalArgumentException with no message.
		default:
			throw new IllegalArgumentException();
		}
	}
}
