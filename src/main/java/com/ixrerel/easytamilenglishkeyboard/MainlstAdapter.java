/*
 * Shows saved translation records as RecyclerView rows, using the favourites layout or the recent
 * layout depending on the flag given to the constructor. Each bind fills in the language names,
 * the input text and the translation, and looks up both flag drawables by name. It asks
 * DatabaseHelper whether the row's id is a favourite so it can pick the star icon. Button taps are
 * passed to the SelectLangInterface listener as a tag string plus the bound position. Tapping the
 * word or the meaning opens a dialog with that text, and the arrow shows or hides the row's action
 * buttons.
 */
package com.ixrerel.easytamilenglishkeyboard;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrerel.easytamilenglishkeyboard.database.DatabaseHelper;

import java.util.ArrayList;

public class MainlstAdapter extends RecyclerView.Adapter<MainlstAdapter.Holder> {
    ArrayList<HistoryModel> list;
    Context context;
    SelectLangInterface clickListener;
    DatabaseHelper dbManager;
    int pos;
    ArrayList<FavrouitModel> list2;
    /**
     * meaningPosition holds the position of the row whose meaning was last tapped. It is assigned
     * before that dialog opens.
     */
    int tolng, meaningPosition = 0;
    /**
     * A value of 1 selects the favourites row layout, and any other value selects the recent row
     * layout.
     */
    int isfavt;
    int angle = 0;

    public MainlstAdapter(ArrayList<HistoryModel> list, Context context, int isfavrouit) {
        this.list = list;
        this.context = context;
        this.isfavt = isfavrouit;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view;
        // For example, isfavrouit 1 inflates custom_row_favrt, while 0 or 2 inflates
        // custom_row_recent.
        if (isfavt == 1) {
            view = layoutInflater.inflate(R.layout.custom_row_favrt, parent, false);
        } else {
            view = layoutInflater.inflate(R.layout.custom_row_recent, parent, false);
        }
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, final int position) {
        holder.txt_first_language.setText(list.get(position).getLanguageNameFrom());
        holder.second_language.setText(list.get(position).getLangNameTo());
        holder.txt_word.setText(list.get(position).getInputSentence());
        holder.txt_meaning.setText(list.get(position).getTranslatedResult());

        // The stored flag name becomes a "drawable/<name>" resource name in this app's package,
        // and getIdentifier returns 0 when no drawable has that name.
        String toFlagName = "drawable/" + list.get(position).getFlagNameTo();
        final int toFlagResId = context.getResources().getIdentifier(toFlagName, null, context.getPackageName());
        String fromFlagName = "drawable/" + list.get(position).getFlagNameFrom();
        final int fromFlagResId = context.getResources().getIdentifier(fromFlagName, null, context.getPackageName());

        holder.fimg.setImageResource(fromFlagResId);
        holder.simg.setImageResource(toFlagResId);

        // These values are read back from the TextViews just filled, so each dialog shows exactly
        // what the row displays. They are final so the click listeners below can capture them.
        final String text = holder.txt_word.getText().toString();
        final String mean = holder.txt_meaning.getText().toString();
        // A helper is opened on every bind so the star icon reflects the favourite state currently
        // stored for this row's id, and closed once it has answered.
        dbManager = new DatabaseHelper(context);
        dbManager.open();
        boolean isFavourite = dbManager.isFavouriteWord(list.get(position).getId());
        dbManager.close();
        if (isFavourite) {
            holder.btnStarSecond.setImageResource(R.drawable.ic_favorite);
        } else {
            holder.btnStarSecond.setImageResource(R.drawable.ic_favorite_border);
        }
        // Every action listener sends a fixed tag ("parnet", "copyS", "shareS", "DeleteS",
        // "StarS", "speakS") with the position captured at this bind and 0. The receiver tells the
        // actions apart by the tag, and a tap does nothing while no listener is set.
        holder.LinearparentId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onclick(v, position, "parnet", 0);
                }
            }
        });
        holder.btnCopyS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onclick(v, position, "copyS", 0);
                }
            }
        });
        holder.btnShareS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onclick(v, position, "shareS", 0);
                }
            }
        });
        holder.btnDeleteSecond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onclick(v, position, "DeleteS", 0);
                }
            }
        });
        holder.btnStarSecond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onclick(v, position, "StarS", 0);
                }
            }
        });
        holder.btnSpeakerSecond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onclick(v, position, "speakS", 0);
                }
            }
        });

        // The meaning dialog uses type 2 and the word dialog type 1, but showTextDialog displays
        // the message in the same way for both.
        holder.txt_meaning.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                meaningPosition = position;
                showTextDialog(2, mean);
            }
        });
        holder.txt_word.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTextDialog(1, text);
            }
        });
        // The first row is shown expanded and the others collapsed, whatever a recycled view last
        // showed.
        if (position == 0) {
            holder.imgExpend.setImageResource(R.drawable.ic_arrow_up);
            holder.linearbuttons.setVisibility(View.VISIBLE);
        } else {
            holder.imgExpend.setImageResource(R.drawable.ic_down);
            holder.linearbuttons.setVisibility(View.GONE);
        }
        holder.imgExpend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The row's own buttons tell whether the tap collapses or expands it.
                if (holder.linearbuttons.getVisibility() == View.VISIBLE) {
                    holder.linearbuttons.setVisibility(View.GONE);
                    holder.imgExpend.setImageResource(R.drawable.ic_down);

                } else {
                    holder.imgExpend.setImageResource(R.drawable.ic_arrow_up);
                    holder.linearbuttons.setVisibility(View.VISIBLE);
                    // "Scroll" is sent only when the last row is expanded. For example, with 5
                    // items that is position 4, and expanding rows 0 to 3 sends nothing.
                    if (position == getItemCount() - 1) {
                        if (clickListener != null) {
                            clickListener.onclick(view, position, "Scroll", 0);
                        }
                    }
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        // The count always follows the list passed to the constructor, so any change to that list
        // needs a notify call to appear.
        return list.size();
    }

    public void setClickListener(SelectLangInterface clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Looks up the row's child views once per inflated view, so each bind reuses them instead of
     * searching the view tree again.
     */
    public class Holder extends RecyclerView.ViewHolder {
        private TextView txt_first_language, second_language, txt_meaning;
        private TextView txt_word;
        private ImageView simg, fimg, btnCopyF, btnShareF, btnSpeakerFirst, btnDeleteFirst, btnStarFirst, btnCopyS, btnShareS, btnDeleteSecond, btnStarSecond, btnSpeakerSecond, imgExpend;
        ImageButton btn_favrouit, speechBtnSecond, btnSpeakFirst, btnDelete;
        private CardView relativeLayout;

        private LinearLayout LinearparentId, linearbuttons;
        private RelativeLayout relativeUpDown;
        private TextView textView;


        public Holder(View view) {
            super(view);


            relativeUpDown = view.findViewById(R.id.relativeUpDown);
            linearbuttons=view.findViewById(R.id.linearbuttons);
            imgExpend=view.findViewById(R.id.imgExpend);
            txt_first_language = view.findViewById(R.id.txtFirstLng);
            btnShareS = view.findViewById(R.id.btnShareSecond);
            btnSpeakerSecond = view.findViewById(R.id.btnSpeakerSecond);
            btnCopyS = view.findViewById(R.id.btnCopySecond);
            btnDeleteSecond = view.findViewById(R.id.btnDeleteSecond);
            btnStarSecond = view.findViewById(R.id.btnStarSecond);
            txt_word = view.findViewById(R.id.txtWord);
            second_language = view.findViewById(R.id.txtsecondLng);
            txt_meaning = view.findViewById(R.id.txtmean);
            LinearparentId = view.findViewById(R.id.LinearparentId);
            fimg = view.findViewById(R.id.firstImg);
            simg = view.findViewById(R.id.secondImg);
        }
    }

    /**
     * Builds a new Dialog on every call from the customtxt layout and shows the message in that
     * layout's txtmean view. A val other than 1 or 2 shows the dialog without setting any text.
     */
    public void showTextDialog(int val, String message) {
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.customtxt);
        TextView txtmean = dialog.findViewById(R.id.txtmean);
        if (val == 1) {
            txtmean.setText(message);
        }
        if (val == 2) {
            txtmean.setText(message);
        }
        dialog.show();
    }

}
