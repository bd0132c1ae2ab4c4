/*
 * Builds the player's options panel from widget_show_more and starts its speed group and two
 * sliders from an AliyunShowMoreValue. Each slider event is passed to that slider's own listener
 * interface, while speed changes go to a RadioGroup listener that the caller sets directly on the
 * group. Listeners can be set at any time after construction, since every callback checks for
 * null. The starting values are applied before any listener is attached, so they are never
 * reported as changes.
 */
package com.briratec.humanchain.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.SeekBar;

import com.briratec.humanchain.R;
import com.cover.avmp_skinlibrary.view.more.AliyunShowMoreValue;
import com.cover.avmp_skinlibrary.view.more.SpeedValue;

/**
 * The player's "more" panel: play speed (1.0x, 1.25x, 1.5x, 2.0x) and brightness and volume
 * sliders (0 to 100), starting from the given values. Changes are passed to the listeners; the
 * panel itself does not touch the player.
 */
public class ShowMoreView extends LinearLayout {

    /**
     * Follows the brightness slider.
     */
    public interface OnLightSeekChangeListener {
        void onStart(SeekBar seekBar);

        void onProgress(SeekBar seekBar, int progress, boolean fromUser);

        void onStop(SeekBar seekBar);
    }

    /**
     * Follows the volume slider.
     */
    public interface OnVoiceSeekChangeListener {
        void onStart(SeekBar seekBar);

        void onProgress(SeekBar seekBar, int progress, boolean fromUser);

        void onStop(SeekBar seekBar);
    }

    private final RadioGroup mRgSpeed;
    private final SeekBar mSeekLight;
    private final SeekBar mSeekVoice;
    private OnLightSeekChangeListener mOnLightSeekChangeListener;
    private OnVoiceSeekChangeListener mOnVoiceSeekChangeListener;

    public ShowMoreView(Context context, AliyunShowMoreValue moreValue) {
        super(context);
        setOrientation(VERTICAL);
        // Inflates into this LinearLayout with attachToRoot true, so the findViewById calls below
        // find the layout's views as children.
        LayoutInflater.from(context).inflate(R.layout.widget_show_more, this, true);
        mRgSpeed = findViewById(R.id.rg_speed);
        mSeekLight = findViewById(R.id.seek_light);
        mSeekVoice = findViewById(R.id.seek_voice);

        // With a null value the controls keep the layout's defaults.
        if (moreValue != null) {
            // Runs inside the constructor, before setOnSpeedCheckedChangedListener can be called,
            // so this initial check reaches no speed listener.
            mRgSpeed.check(speedButtonId(moreValue.getSpeed()));
            mSeekLight.setProgress(moreValue.getScreenBrightness());
            mSeekVoice.setProgress(moreValue.getVolume());
        }

        // Set after the initial setProgress calls, so the starting brightness and volume are not
        // reported as progress changes.
        mSeekLight.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (mOnLightSeekChangeListener != null) {
                    // fromUser tells drags apart from progress set in code, so the listener can
                    // react to the user alone.
                    mOnLightSeekChangeListener.onProgress(seekBar, progress, fromUser);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (mOnLightSeekChangeListener != null) {
                    mOnLightSeekChangeListener.onStart(seekBar);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (mOnLightSeekChangeListener != null) {
                    mOnLightSeekChangeListener.onStop(seekBar);
                }
            }
        });
        mSeekVoice.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (mOnVoiceSeekChangeListener != null) {
                    mOnVoiceSeekChangeListener.onProgress(seekBar, progress, fromUser);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (mOnVoiceSeekChangeListener != null) {
                    mOnVoiceSeekChangeListener.onStart(seekBar);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (mOnVoiceSeekChangeListener != null) {
                    mOnVoiceSeekChangeListener.onStop(seekBar);
                }
            }
        });
    }

    /**
     * Maps a speed to its radio button id. Any other value, null included, selects the
     * normal-speed button.
     */
    private static int speedButtonId(SpeedValue speed) {
        if (speed == SpeedValue.OneQuartern) {
            return R.id.rb_speed_onequartern;
        } else if (speed == SpeedValue.OneHalf) {
            return R.id.rb_speed_onehalf;
        } else if (speed == SpeedValue.Twice) {
            return R.id.rb_speed_twice;
        }
        return R.id.rb_speed_normal;
    }

    /**
     * The listener gets the speed group and the id of the chosen button (rb_speed_normal,
     * rb_speed_onequartern, rb_speed_onehalf or rb_speed_twice).
     */
    public void setOnSpeedCheckedChangedListener(RadioGroup.OnCheckedChangeListener listener) {
        // Sets the listener on the RadioGroup itself, so each call replaces the previous listener.
        mRgSpeed.setOnCheckedChangeListener(listener);
    }

    public void setOnLightSeekChangeListener(OnLightSeekChangeListener listener) {
        // Stored for the seek listeners above, which read it on every event, so setting or
        // clearing it takes effect on the next event.
        mOnLightSeekChangeListener = listener;
    }

    public void setOnVoiceSeekChangeListener(OnVoiceSeekChangeListener listener) {
        mOnVoiceSeekChangeListener = listener;
    }
}
