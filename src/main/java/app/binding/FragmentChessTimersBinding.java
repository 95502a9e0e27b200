/*
 * Collects the timer list screen's views after inflating its layout. inflate resolves each view by
 * ID from the inflated root and builds the binding in one constructor call. The rating card is
 * bound through EventBuilder.bind, and the header through the nested TimerHeader, which is created
 * only when the header view exists. Plain lookups are not checked, so a view absent from the
 * inflated layout leaves its field null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import giulio.di.maria.elralio.R;

/**
 * Holds the views of the timer list screen (fragment_chess_timers), including the rating card and
 * the header that previews the selected timer.
 */
public final class FragmentChessTimersBinding {
  public final ConstraintLayout root;

  /** Present only in layout variants that wrap the screen in a content layout. */
  public final ConstraintLayout contentLayout;

  /**
   * Typed only as View, so callers cast it to the class the layout uses.
   */
  public final View primaryControls;

  public final View secondaryControls;

  /** A StartButtonFab when its tag is "tag_simple_portrait", else an AppCompatButton. */
  public final View startButton;

  public final FloatingActionButton addButton;

  public final AppCompatImageView emptyImage;

  /**
   * Found by R.id.top_layout, not by an ID matching its name.
   */
  public final ConstraintLayout headerLayout;

  /**
   * The rating card is an EventBuilder filled by its bind method, so its fields hold the card's
   * views.
   */
  public final EventBuilder cloudPanel;

  public final FloatingActionButton optionsButton;

  public final FloatingActionButton deleteButton;

  /**
   * Found by R.id.bottom_layout; statusChip likewise comes from R.id.panel.
   */
  public final ConstraintLayout panelHeader;

  public final RecyclerView timersList;

  public final View bottomView;

  /**
   * Null when the inflated layout has no timer_header view.
   */
  public final TimerHeader timerHeader;

  public final ConstraintLayout statusChip;

  /**
   * Sixteen arguments; contentLayout and the three control views come last, after statusChip,
   * unlike the field order.
   */
  public FragmentChessTimersBinding(ConstraintLayout rootView,
      FloatingActionButton addButton, AppCompatImageView emptyImage,
      ConstraintLayout headerLayout, EventBuilder cloudPanel,
      FloatingActionButton optionsButton, FloatingActionButton deleteButton,
      ConstraintLayout panelHeader, RecyclerView timersList, View bottomView,
      TimerHeader timerHeader, ConstraintLayout statusChip, ConstraintLayout contentLayout,
      View primaryControls, View secondaryControls, View startButton) {
    this.root = rootView;
    this.addButton = addButton;
    this.emptyImage = emptyImage;
    this.headerLayout = headerLayout;
    this.cloudPanel = cloudPanel;
    this.optionsButton = optionsButton;
    this.deleteButton = deleteButton;
    this.panelHeader = panelHeader;
    this.timersList = timersList;
    this.bottomView = bottomView;
    this.timerHeader = timerHeader;
    this.statusChip = statusChip;
    this.contentLayout = contentLayout;
    this.primaryControls = primaryControls;
    this.secondaryControls = secondaryControls;
    this.startButton = startButton;
  }

  public static FragmentChessTimersBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_chess_timers, parent, attachToParent);
    // The header is looked up once so it can be both null-checked and searched for its icon and
    // name.
    View header = root.findViewById(R.id.timer_header);
    // EventBuilder.bind throws unless the rating card and all its required children are found, so
    // this inflate fails when cloud_panel or one of those views is missing.
    return new FragmentChessTimersBinding((ConstraintLayout) root,
        root.findViewById(R.id.add_button), root.findViewById(R.id.empty_image),
        root.findViewById(R.id.top_layout), EventBuilder.bind(root.findViewById(R.id.cloud_panel)),
        root.findViewById(R.id.options_button), root.findViewById(R.id.delete_button),
        root.findViewById(R.id.bottom_layout), root.findViewById(R.id.timers_list),
        root.findViewById(R.id.bottom_view),
        header == null ? null : new TimerHeader(header, header.findViewById(R.id.icon_view), header.findViewById(R.id.name_text)),
        root.findViewById(R.id.panel), root.findViewById(R.id.content_layout),
        root.findViewById(R.id.primary_controls), root.findViewById(R.id.secondary_controls),
        root.findViewById(R.id.start_button));
  }

  /** The header (list_timer_header): the selected timer's icon and name. */
  public static final class TimerHeader {
    /**
     * iconView and nameText are searched under root only, so they can be null even when root is
     * set.
     */
    public final View root;
    public final AppCompatImageView iconView;
    public final AppCompatTextView nameText;

    public TimerHeader(View root, AppCompatImageView iconView, AppCompatTextView nameText) {
      this.root = root;
      this.iconView = iconView;
      this.nameText = nameText;
    }
  }
}
