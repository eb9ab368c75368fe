package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import app.ui.binding.BindEmailBinding;
import app.ui.binding.VerifyCodeBinding;
import com.opomah.app.R;
import views.ViewBindings;

/** Binds the change-email screen: toolbar and the included email and verify-code forms. */
public final class FragmentChangeEmailBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final BindEmailBinding inputMailRoot;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final VerifyCodeBinding verifyCodeRoot;

    private FragmentChangeEmailBinding(@NonNull CoordinatorLayout rootView, @NonNull BindEmailBinding inputMailRoot, @NonNull Toolbar toolbar, @NonNull VerifyCodeBinding verifyCodeRoot) {
        this.rootView = rootView;
        this.inputMailRoot = inputMailRoot;
        this.toolbar = toolbar;
        this.verifyCodeRoot = verifyCodeRoot;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentChangeEmailBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.input_mail_root;
            View inputMailRootView = ViewBindings.findChildViewById(id, rootView);
            if (inputMailRootView == null) {
                break missingId;
            }
            BindEmailBinding inputMailRoot = BindEmailBinding.bind(inputMailRootView);

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(id, rootView);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.verify_code_root;
            View verifyCodeRootView = ViewBindings.findChildViewById(id, rootView);
            if (verifyCodeRootView == null) {
                break missingId;
            }
            VerifyCodeBinding verifyCodeRoot = VerifyCodeBinding.bind(verifyCodeRootView);

            return new FragmentChangeEmailBinding((CoordinatorLayout) rootView, inputMailRoot, toolbar, verifyCodeRoot);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
