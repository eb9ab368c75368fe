// Stand-in for AnyLayer (per.goweii.anylayer), the popup-layer library, which is not served: its
// layer class under the name the app's files use (d_2), with the listeners they implement (b_2
// binds the layer's views once shown, d_3 hears it shown and dismissed). A layer shows its content
// view in a PopupWindow at a point of a target view. Written from the app's callers.
package per.goweii.anylayer;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class d_2 {

    public interface b_2 {
        void a(d_2 layer);
    }

    public interface d_3 {
        void a(d_2 layer);

        void b(d_2 layer);
    }

    private final View target;
    private final View content;
    private b_2 binder;
    private d_3 visibleListener;
    private PopupWindow window;

    public d_2(View target, View content) {
        this.target = target;
        this.content = content;
    }

    public d_2 bind(b_2 binder) {
        this.binder = binder;
        return this;
    }

    public d_2 onVisibleChange(d_3 listener) {
        this.visibleListener = listener;
        return this;
    }

    /** Shows the layer with its top left at x, y of the target view. */
    public void show(int x, int y) {
        window = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setOnDismissListener(() -> {
            if (visibleListener != null) visibleListener.b(this);
        });
        int[] origin = new int[2];
        target.getLocationInWindow(origin);
        window.showAtLocation(target, Gravity.TOP | Gravity.START, origin[0] + x, origin[1] + y);
        if (binder != null) binder.a(this);
        if (visibleListener != null) visibleListener.a(this);
    }

    /** Dismisses the layer (with its animation when withAnim; the stand-in has none). */
    public void c(boolean withAnim) {
        if (window != null) window.dismiss();
    }

    /** The layer's view with this id, or null. */
    public View d(int id) {
        return content.findViewById(id);
    }
}
