/*
 * Shows a popup menu from R.layout.popwindow_more at absolute coordinates, with collect and report
 * buttons, plus a full-window mask view coloured R.color.pop_mask added to the activity's decor
 * view. Each button dismisses the popup and then calls the matching listener method, and tapping
 * the mask also dismisses it; the popup's dismiss listener removes the mask. The decorView and
 * maskView fields are shared by all popups from one instance, so each show overwrites them, and
 * any dismiss removes the mask that was added most recently.
 */
package com.syravan.ai.industry.widget;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.syravan.ai.industry.R;
import com.syravan.ai.industry.ui.activity.base.BaseActivity;
import com.syravan.ai.industry.ui.fragment.base.BaseFragment;

public class MorePopwindow {

    /**
     * Both fields are set by showMask and read by the dismiss listeners; they are null until a
     * mask has been added.
     */
    private View decorView;
    private View maskView;

    /**
     * Callbacks fired after dismiss() has been called on the popup.
     */
    public interface onClickMorePopWindowListener {

        void onClickCollect();

        void onClickReport();
    }


    public PopupWindow show(BaseFragment fragment, final onClickMorePopWindowListener listener, int x, int y) {
        View view = LayoutInflater.from(fragment.getContext()).inflate(R.layout.popwindow_more, null);
        // Created focusable, but setFocusable(false) below overrides that before the popup is
        // shown.
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        view.findViewById(R.id.btn_collect).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissing before the callback means the listener runs with the popup already
                // closed; a null listener only closes the popup.
                popupWindow.dismiss();
                if (listener != null) listener.onClickCollect();
            }
        });
        view.findViewById(R.id.btn_report).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                if (listener != null) listener.onClickReport();
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Skips removal while no mask has been recorded.
                if (decorView != null && maskView != null)
                    ((ViewGroup) decorView).removeView(maskView);
            }
        });
        // These flags are set before showAtLocation so that they apply to this showing. With
        // outside touches off, the mask is what closes the popup on a tap elsewhere.
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(false);
        // START|TOP gravity makes x and y offsets from the top-left corner; the fragment's view
        // only supplies the window to show in.
        popupWindow.showAtLocation(fragment.getView(), Gravity.START | Gravity.TOP, x, y);
        // The mask is added after the popup window is shown, so it sits in the activity below the
        // popup and covers everything except the popup.
        showMask(popupWindow, fragment);
        return popupWindow;
    }

    /**
     * Activity variant of show. It is identical, except that the popup is anchored on the
     * activity's own decor view and the mask is added there.
     */
    public PopupWindow show(BaseActivity activity, final onClickMorePopWindowListener listener, int x, int y) {
        View view = LayoutInflater.from(activity).inflate(R.layout.popwindow_more, null);
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        view.findViewById(R.id.btn_collect).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                if (listener != null) listener.onClickCollect();
            }
        });
        view.findViewById(R.id.btn_report).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                if (listener != null) listener.onClickReport();
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (decorView != null && maskView != null)
                    ((ViewGroup) decorView).removeView(maskView);
            }
        });
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(false);
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.START | Gravity.TOP, x, y);
        showMask(popupWindow, activity);
        return popupWindow;
    }

    /**
     * Like show for an activity, but it first replaces the two button labels with collect and
     * report.
     */
    public PopupWindow showOwner(BaseActivity activity, String collect, String report, final onClickMorePopWindowListener listener, int x, int y) {
        View view = LayoutInflater.from(activity).inflate(R.layout.popwindow_more, null);
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        TextView btnCollect = view.findViewById(R.id.btn_collect);
        btnCollect.setText(collect);
        btnCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                if (listener != null) listener.onClickCollect();
            }
        });
        TextView btnReport = view.findViewById(R.id.btn_report);
        btnReport.setText(report);
        btnReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                if (listener != null) listener.onClickReport();
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (decorView != null && maskView != null)
                    ((ViewGroup) decorView).removeView(maskView);
            }
        });
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(false);
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.START | Gravity.TOP, x, y);
        showMask(popupWindow, activity);

        return popupWindow;
    }

    private void showMask(final PopupWindow popupWindow, BaseFragment fragment) {
        // Requires the fragment to be attached, since the mask goes into its activity's decor
        // view.
        decorView = fragment.getActivity().getWindow().getDecorView();
        maskView = new View(fragment.getContext());
        maskView.setBackgroundColor(fragment.getResources().getColor(R.color.pop_mask));
        // MATCH_PARENT in both directions makes the mask cover the whole decor view.
        ViewGroup.LayoutParams maskParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ((ViewGroup) decorView).addView(maskView, maskParams);
        // The mask also takes the taps that would otherwise reach the content below, turning each
        // one into a dismiss.
        maskView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    private void showMask(final PopupWindow popupWindow, BaseActivity activity) {
        // Mirrors the fragment version, using the activity directly for the context, resources and
        // decor view.
        decorView = activity.getWindow().getDecorView();
        maskView = new View(activity);
        maskView.setBackgroundColor(activity.getResources().getColor(R.color.pop_mask));
        ViewGroup.LayoutParams maskParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ((ViewGroup) decorView).addView(maskView, maskParams);
        maskView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }
}
