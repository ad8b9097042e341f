/*
 * ButterKnife binding for Settings_Activity. The constructor finds four views in source, assigns
 * soundbt, and gives each view a DebouncingOnClickListener that calls the matching method on the
 * target; back and home both call goBack. unbind clears the field and the listeners and fails if
 * it is called twice.
 */
package app.com.matquiz.Activities;

import android.view.View;
import android.widget.ImageView;

import app.com.mathsgame.ave.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class Settings_Activity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private Settings_Activity target;

    private View soundButtonView;

    private View languageView;

    private View backButtonView;

    private View homeButtonView;

    public Settings_Activity_ViewBinding(final Settings_Activity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from the layout; the description string
        // names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.soundbt, "field 'soundbt' and method 'changeSoundSettings'");
        target.soundbt = Utils.castView(view, R.id.soundbt, "field 'soundbt'", ImageView.class);
        soundButtonView = view;
        // DebouncingOnClickListener ignores taps that come in too quickly after one it has just
        // handled, so a double tap toggles sound only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.changeSoundSettings();
            }
        });
        view = Utils.findRequiredView(source, R.id.language, "method 'goLanguageScreen'");
        languageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goLanguageScreen();
            }
        });
        view = Utils.findRequiredView(source, R.id.button_back, "method 'goBack'");
        backButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_home, "method 'goBack'");
        homeButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goBack();
            }
        });
    }

    /**
     * Clearing the listeners drops their references to the target.
     */
    @Override
    public void unbind() {
        Settings_Activity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.soundbt = null;

        soundButtonView.setOnClickListener(null);
        soundButtonView = null;
        languageView.setOnClickListener(null);
        languageView = null;
        backButtonView.setOnClickListener(null);
        backButtonView = null;
        homeButtonView.setOnClickListener(null);
        homeButtonView = null;
    }
}
