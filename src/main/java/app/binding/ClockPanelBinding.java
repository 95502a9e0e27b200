package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Holds the views of the clock panel, including a nested card header and card layout binding.
 */
public final class ClockPanelBinding {
  public final FloatingActionButton addButton;

  public final AppCompatImageView cardIcon;

  public final ConstraintLayout headerLayout;

  /**
   * The card header is an EventBuilder filled by its bind method, so its fields hold the header's
   * views.
   */
  public final EventBuilder cardHeader;

  public final FloatingActionButton actionButton;

  public final FloatingActionButton startGame;

  public final ConstraintLayout panelHeader;

  /**
   * The list view for the panel's entries.
   */
  public final RecyclerView recyclerView;

  public final View overlayView;

  /**
   * A nested binding for the card shown on the panel.
   */
  public final CardLayoutBinding cardLayout;

  public final ConstraintLayout statusChip;

  // The root view is accepted but not stored.
  public ClockPanelBinding(ConstraintLayout rootView,
      FloatingActionButton addButton, AppCompatImageView cardIcon,
      ConstraintLayout headerLayout, EventBuilder cardHeader,
      FloatingActionButton actionButton, FloatingActionButton startGame,
      ConstraintLayout panelHeader, RecyclerView recyclerView, View overlayView,
      CardLayoutBinding cardLayout, ConstraintLayout statusChip) {
    // Each field is stored as passed; none is checked for null.
    this.addButton = addButton;
    this.cardIcon = cardIcon;
    this.headerLayout = headerLayout;
    this.cardHeader = cardHeader;
    this.actionButton = actionButton;
    this.startGame = startGame;
    this.panelHeader = panelHeader;
    this.recyclerView = recyclerView;
    this.overlayView = overlayView;
    this.cardLayout = cardLayout;
    this.statusChip = statusChip;
  }
}
