/*
 * Drives a speed panel whose seek bar maps steps to playback rates. showSpeedControl reveals the
 * panel and wires its close icon and seek bar; it must run before any progress change, because it
 * looks up the percent label. Each change recomputes the speed, updates the label and notifies the
 * SpeedChangeListener. Releasing the thumb notifies once more with fromUser false.
 */
package app.player.ui;

import android.content.res.ColorStateList;
import android.os.Build;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.selrelio.photovideodownloadforinstagram.R;

public class PlaybackSpeedControl implements SeekBar.OnSeekBarChangeListener, View.OnClickListener {
    /**
     * Five steps of 0.5 above a base of 1 give rates from 1.0x to 3.5x.
     */
    public int maxProgress = 5;
    public int baseSpeed = 1;
    public float speedStep = 0.5f;
    /**
     * Last computed rate; it stays 0 until the first progress change.
     */
    public float speed;
    public View rootView;
    public SpeedChangeListener listener;
    public TextView percentText;

    public PlaybackSpeedControl(View rootView, SpeedChangeListener listener) {
        this.rootView = rootView;
        this.listener = listener;
    }

    public void showSpeedControl() {
        rootView.setVisibility(View.VISIBLE);
        SeekBar seekBar = rootView.findViewById(R.id.seekbar_speed);
        percentText = rootView.findViewById(R.id.tv_percent);
        View hide = rootView.findViewById(R.id.iv_close_speed);
        hide.setOnClickListener(new SpeedControlClickListener(this));
        // The label shows the current speed, which the seek bar keeps between openings.
        percentText.setText((seekBar.getProgress() * speedStep + baseSpeed) + "x");
        seekBar.setMax(maxProgress);
        seekBar.setOnSeekBarChangeListener(this);
        // Seek bar tint lists exist only from Lollipop on, so older releases keep the default
        // colors.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            seekBar.setProgressTintList(ColorStateList.valueOf(rootView.getContext().getResources().getColor(R.color.white)));
            seekBar.setThumbTintList(ColorStateList.valueOf(rootView.getContext().getResources().getColor(R.color.white)));
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id){
            case R.id.iv_close_speed:{
                rootView.setVisibility(View.GONE);
                break;
            }

        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
        // For example, progress 3 gives 3 * 0.5 + 1 = 2.5, shown as "2.5x".
        this.speed = (progress * speedStep) + baseSpeed;
        percentText.setText(speed + "x");
        this.listener.onSpeedChanged(speed, b);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Sends the last rate again, marked as not from the user, once the drag ends.
        listener.onSpeedChanged(speed, false);
    }

    public interface SpeedChangeListener {
        void onSpeedChanged(float speed, boolean fromUser);
    }
}
