/*
 * Holds typed references to a coordinator-layout screen's toolbar and three included sub-forms,
 * each with its own binding. bind looks up every child by id in a fixed order and wraps each
 * included layout in that layout's binding class. On the first missing id it breaks to a single
 * throw site. Callers must pass a root view that is already inflated, since no inflate method is
 * offered.
 */
package app.ui.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.opomah.app.R;

/** Binds the reset-password screen: toolbar and the included email, verify-code and set-password forms. */
public final class AccountFormBinding implements ViewBinding {
    /**
     * This is the view passed to bind, cast to its layout type; getRoot returns it.
     */
    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final BindEmailBinding2 inputMailRoot;

    @NonNull
    public final SetPasswordBinding setPwdRoot;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final VerifyCodeBinding verifyCodeRoot;

    /**
     * The constructor is private, so instances come only from bind, after every view has been
     * found.
     */
    private AccountFormBinding(@NonNull CoordinatorLayout rootView, @NonNull BindEmailBinding2 inputMailRoot, @NonNull SetPasswordBinding setPwdRoot, @NonNull Toolbar toolbar, @NonNull VerifyCodeBinding verifyCodeRoot) {
        this.rootView = rootView;
        this.inputMailRoot = inputMailRoot;
        this.setPwdRoot = setPwdRoot;
        this.toolbar = toolbar;
        this.verifyCodeRoot = verifyCodeRoot;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the CoordinatorLayout root that bind cast from its argument.
        return rootView;
    }

    @NonNull
    public static AccountFormBinding bind(@NonNull View rootView) {
        // Holds the id being looked up, so after a break it names the missing view.
        int id;
        // Labeled block: any failed lookup breaks out to the throw below and skips the
        // constructor.
        missingId: {
            id = R.id.input_mail_root;
            View inputMailRootView = ViewBindings.findChildViewById(rootView, id);
            if (inputMailRootView == null) {
                break missingId;
            }
            // The included layout's root is handed to its own binding class instead of being
            // stored as a plain View.
            BindEmailBinding2 inputMailRoot = BindEmailBinding2.bind(inputMailRootView);

            id = R.id.set_pwd_root;
            View setPwdRootView = ViewBindings.findChildViewById(rootView, id);
            if (setPwdRootView == null) {
                break missingId;
            }
            SetPasswordBinding setPwdRoot = SetPasswordBinding.bind(setPwdRootView);

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.verify_code_root;
            View verifyCodeRootView = ViewBindings.findChildViewById(rootView, id);
            if (verifyCodeRootView == null) {
                break missingId;
            }
            VerifyCodeBinding verifyCodeRoot = VerifyCodeBinding.bind(verifyCodeRootView);

            // The cast assumes the root is a CoordinatorLayout; any other root type throws
            // ClassCastException.
            return new AccountFormBinding((CoordinatorLayout) rootView, inputMailRoot, setPwdRoot, toolbar, verifyCodeRoot);
        }
        // Worked case: if the toolbar is absent, id still equals R.id.toolbar here, and
        // getResourceName turns it into the full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as NullPointerException, in line with the NonNull promise on every field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
