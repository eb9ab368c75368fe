/*
 * Folds text to three lines with an ending ellipsis and toggles on tap. setExpand is the one path
 * that changes expand, resetting the line limit and telling the optional FoldListener.
 */
package app.framework.common.ui.bookdetail;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/** Text folded to {@link #getFoldLine()} lines with an ellipsis; a tap unfolds or folds it again. */
public class FolderTextView extends AppCompatTextView {
    /**
     * onFold gets true when the text has just folded and false when it has opened.
     */
    public interface FoldListener {
        void onFold(boolean isFolded);
    }

    private final int foldLine = 3;
    private boolean expand;
    private boolean disableTouche;
    @Nullable
    private FoldListener foldListener;

    public FolderTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setEllipsize(TextUtils.TruncateAt.END);
        setMaxLines(foldLine);
        setOnClickListener(v -> setExpand(!expand));
    }

    public int getFoldLine() {
        return foldLine;
    }

    public CharSequence getContent() {
        return getText();
    }

    public boolean getExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        // Setting the current value again does nothing, so the listener hears only real changes.
        if (this.expand == expand) return;
        this.expand = expand;
        setMaxLines(expand ? Integer.MAX_VALUE : foldLine);
        if (foldListener != null) foldListener.onFold(!expand);
    }

    public void setDisableTouche(boolean disableTouche) {
        this.disableTouche = disableTouche;
    }

    public void setFoldListener(@Nullable FoldListener listener) {
        foldListener = listener;
    }

    /** Whether the shown text is cut short by the fold. */
    public boolean isTruncated() {
        Layout layout = getLayout();
        if (layout == null || layout.getLineCount() == 0) return false;
        // Only the last shown line is checked; before the first layout pass it reports false.
        return layout.getEllipsisCount(layout.getLineCount() - 1) > 0;
    }

    /** Whether the whole text needs more lines than the fold shows. */
    public boolean canExpand() {
        // Lays out all the text without a line cap, e.g. five needed lines against three gives
        // true; unmeasured views give false.
        Layout layout = createLayout(getContent());
        return layout != null && layout.getLineCount() > foldLine;
    }

    @Nullable
    public Layout createLayout(CharSequence text) {
        // Width excludes compound paddings; zero or less, as before measuring, yields no layout.
        int width = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        if (width <= 0) return null;
        return StaticLayout.Builder.obtain(text, 0, text.length(), getPaint(), width)
                .setLineSpacing(getLineSpacingExtra(), getLineSpacingMultiplier())
                .setIncludePad(getIncludeFontPadding())
                .build();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Short-circuits: when disabled, super is skipped, so no click fires and the event is not
        // consumed.
        return !disableTouche && super.onTouchEvent(event);
    }
}
