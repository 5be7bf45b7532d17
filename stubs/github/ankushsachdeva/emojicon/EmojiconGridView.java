// Stand-in for the emojicon library (github.ankushsachdeva.emojicon), which no registry serves:
// the listener that a tapped emoji is reported to.
package github.ankushsachdeva.emojicon;

import github.ankushsachdeva.emojicon.emoji.Emojicon;

public class EmojiconGridView {
    public interface OnEmojiconClickedListener {
        void onEmojiconClicked(Emojicon emojicon);
    }
}
