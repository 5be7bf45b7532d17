// Stand-in for the emojicon library (github.ankushsachdeva.emojicon), which no registry serves:
// a popup that fills the given root view with a grid of emoji and a backspace key.
package github.ankushsachdeva.emojicon;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import github.ankushsachdeva.emojicon.emoji.Emojicon;

/**
 * Fills the given root view itself, unlike the library's inflated layout with category pages: a
 * backspace button above an eight-column grid of 24 fixed emoji. Taps go to listeners set later
 * and are dropped while those are null.
 */
public class EmojiconsPopup extends PopupWindow {
    private static final String[] EMOJI = {
            "\uD83D\uDE00", "\uD83D\uDE02", "\uD83D\uDE0A", "\uD83D\uDE0D", "\uD83D\uDE18", "\uD83D\uDE0E",
            "\uD83D\uDE22", "\uD83D\uDE21", "\uD83D\uDE2E", "\uD83D\uDE34", "\uD83E\uDD14", "\uD83D\uDE4F",
            "\uD83D\uDC4D", "\uD83D\uDC4E", "\uD83D\uDC4F", "\uD83D\uDC4B", "\u2764\uFE0F", "\uD83D\uDC94",
            "\uD83C\uDF39", "\uD83C\uDF89", "\uD83C\uDF82", "\u2B50", "\uD83D\uDD25", "\u2600\uFE0F"};

    public interface OnEmojiconBackspaceClickedListener {
        void onEmojiconBackspaceClicked(View v);
    }

    public interface OnSoftKeyboardOpenCloseListener {
        /**
         * Nothing in this stub calls this, while the library's popup measures the keyboard from
         * layout changes of the root view and reports its height here.
         */
        void onKeyboardOpen(int keyBoardHeight);

        void onKeyboardClose();
    }

    private final Context context;
    private EmojiconGridView.OnEmojiconClickedListener clickedListener;
    private OnEmojiconBackspaceClickedListener backspaceListener;
    private OnSoftKeyboardOpenCloseListener keyboardListener;

    public EmojiconsPopup(View rootView, Context context) {
        super(context);
        this.context = context;
        ViewGroup panel = (ViewGroup) rootView;
        GridView grid = new GridView(context);
        grid.setNumColumns(8);
        grid.setAdapter(new ArrayAdapter<String>(context, 0, EMOJI) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView cell = convertView != null ? (TextView) convertView : new TextView(context);
                cell.setText(EMOJI[position]);
                cell.setTextSize(26);
                cell.setGravity(Gravity.CENTER);
                return cell;
            }
        });
        grid.setOnItemClickListener((parent, view, position, id) -> {
            if (clickedListener != null) clickedListener.onEmojiconClicked(new Emojicon(EMOJI[position]));
        });
        Button backspace = new Button(context);
        backspace.setText("\u232B Delete");
        backspace.setOnClickListener(v -> {
            if (backspaceListener != null) backspaceListener.onEmojiconBackspaceClicked(v);
        });
        panel.addView(backspace, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        panel.addView(grid, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(220)));
        setContentView(panel);
    }

    /** Gives the panel the height of a soft keyboard (about 260dp) across the whole width. */
    public void setSizeForSoftKeyboard() {
        setSize(ViewGroup.LayoutParams.MATCH_PARENT, dp(260));
    }

    private int dp(int value) {
        return (int) (value * context.getResources().getDisplayMetrics().density);
    }

    public void setSize(int width, int height) {
        setWidth(width);
        setHeight(height);
    }

    /** Reports the keyboard closing when the view the panel was shown over leaves its window. */
    public void setOnSoftKeyboardOpenCloseListener(OnSoftKeyboardOpenCloseListener listener) {
        keyboardListener = listener;
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        parent.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                if (keyboardListener != null) keyboardListener.onKeyboardClose();
            }
        });
    }

    public void setOnEmojiconClickedListener(EmojiconGridView.OnEmojiconClickedListener listener) {
        clickedListener = listener;
    }

    public void setOnEmojiconBackspaceClickedListener(OnEmojiconBackspaceClickedListener listener) {
        backspaceListener = listener;
    }
}
