/*
 * Wraps one inflated list-item layout holding three parallel entries (One, Two, Three), each with
 * a rank label, an icon, a name, a description group, a play label and a play-count label, and
 * exposes each view as a typed final field. Callers either inflate the layout through one of the
 * two inflate overloads or hand an already inflated view to bind. Both paths end in bind, which
 * looks up each view by ID and passes them all to the private constructor. Because the constructor
 * is private and every field is final, an instance only exists once all twenty-one lookups have
 * succeeded, so callers can use the fields without null checks.
 */
package com.lordarex.dorvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lordarex.libmars.ui.theme.ThemeTextView;
import com.lordarex.dorvivo.R;

public final class DorvivoGameCenterHorizontallyListItemBinding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot; it is the same object as groupContainer,
   * because bind passes the root view for both.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not looked up by ID: bind casts the root itself, so this field and getRoot return the same
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout groupContainer;

  /**
   * The rank, desc, icon, name, play, playnum and news fields come in One, Two and Three sets, one
   * set per entry; fields with the same suffix belong to the same entry.
   */
  @NonNull
  public final ThemeTextView iconRankOne;

  @NonNull
  public final ThemeTextView iconRankThree;

  @NonNull
  public final ThemeTextView iconRankTwo;

  @NonNull
  public final LinearLayout newsDescOne;

  @NonNull
  public final LinearLayout newsDescThree;

  @NonNull
  public final LinearLayout newsDescTwo;

  @NonNull
  public final ImageView newsIconOne;

  @NonNull
  public final ImageView newsIconThree;

  @NonNull
  public final ImageView newsIconTwo;

  @NonNull
  public final ThemeTextView newsNameOne;

  @NonNull
  public final ThemeTextView newsNameThree;

  @NonNull
  public final ThemeTextView newsNameTwo;

  @NonNull
  public final LinearLayout newsOne;

  @NonNull
  public final ThemeTextView newsPlayOne;

  @NonNull
  public final ThemeTextView newsPlayThree;

  @NonNull
  public final ThemeTextView newsPlayTwo;

  @NonNull
  public final ThemeTextView newsPlaynumOne;

  @NonNull
  public final ThemeTextView newsPlaynumThree;

  @NonNull
  public final ThemeTextView newsPlaynumTwo;

  @NonNull
  public final LinearLayout newsThree;

  @NonNull
  public final LinearLayout newsTwo;

  /**
   * Parameters run in alphabetical order of name, so Three comes before Two within each set.
   * Same-typed neighbours such as iconRankThree and iconRankTwo would swap silently rather than
   * fail to compile, so a call must keep exactly this order.
   */
  private DorvivoGameCenterHorizontallyListItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout groupContainer, @NonNull ThemeTextView iconRankOne,
      @NonNull ThemeTextView iconRankThree, @NonNull ThemeTextView iconRankTwo,
      @NonNull LinearLayout newsDescOne, @NonNull LinearLayout newsDescThree,
      @NonNull LinearLayout newsDescTwo, @NonNull ImageView newsIconOne,
      @NonNull ImageView newsIconThree, @NonNull ImageView newsIconTwo,
      @NonNull ThemeTextView newsNameOne, @NonNull ThemeTextView newsNameThree,
      @NonNull ThemeTextView newsNameTwo, @NonNull LinearLayout newsOne,
      @NonNull ThemeTextView newsPlayOne, @NonNull ThemeTextView newsPlayThree,
      @NonNull ThemeTextView newsPlayTwo, @NonNull ThemeTextView newsPlaynumOne,
      @NonNull ThemeTextView newsPlaynumThree, @NonNull ThemeTextView newsPlaynumTwo,
      @NonNull LinearLayout newsThree, @NonNull LinearLayout newsTwo) {
    this.rootView = rootView;
    this.groupContainer = groupContainer;
    this.iconRankOne = iconRankOne;
    this.iconRankThree = iconRankThree;
    this.iconRankTwo = iconRankTwo;
    this.newsDescOne = newsDescOne;
    this.newsDescThree = newsDescThree;
    this.newsDescTwo = newsDescTwo;
    this.newsIconOne = newsIconOne;
    this.newsIconThree = newsIconThree;
    this.newsIconTwo = newsIconTwo;
    this.newsNameOne = newsNameOne;
    this.newsNameThree = newsNameThree;
    this.newsNameTwo = newsNameTwo;
    this.newsOne = newsOne;
    this.newsPlayOne = newsPlayOne;
    this.newsPlayThree = newsPlayThree;
    this.newsPlayTwo = newsPlayTwo;
    this.newsPlaynumOne = newsPlaynumOne;
    this.newsPlaynumThree = newsPlaynumThree;
    this.newsPlaynumTwo = newsPlaynumTwo;
    this.newsThree = newsThree;
    this.newsTwo = newsTwo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DorvivoGameCenterHorizontallyListItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a container until it
    // is added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DorvivoGameCenterHorizontallyListItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout parameters for the root;
    // attaching happens separately below, so attachToParent true with a null parent throws a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.dorvivo_game_center_horizontally_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a view is missing, the inflated root stays attached to the
    // parent when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static DorvivoGameCenterHorizontallyListItemBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress; after a break it names the view that was not found,
    // and the error message reports it.
    int id;
    // Every failed lookup breaks out of this labelled block to the throw below, and only the final
    // return leaves it normally, so any absent ID ends the whole bind.
    missingId: {
      // The root view itself serves as the group container.
      LinearLayout groupContainer = (LinearLayout) rootView;

      // findViewById searches the whole subtree of the root, so these views may sit at any depth.
      // The order here only decides which missing ID is reported first, e.g. if both rank_one and
      // news_two are absent, rank_one is named.
      id = R.id.dorvivo_game_icon_rank_one;
      ThemeTextView iconRankOne = rootView.findViewById(id);
      if (iconRankOne == null) {
        break missingId;
      }

      id = R.id.dorvivo_game_icon_rank_three;
      ThemeTextView iconRankThree = rootView.findViewById(id);
      if (iconRankThree == null) {
        break missingId;
      }

      id = R.id.dorvivo_game_icon_rank_two;
      ThemeTextView iconRankTwo = rootView.findViewById(id);
      if (iconRankTwo == null) {
        break missingId;
      }

      id = R.id.dorvivo_game_news_desc_one;
      LinearLayout newsDescOne = rootView.findViewById(id);
      if (newsDescOne == null) {
        break missingId;
      }

      id = R.id.dorvivo_game_news_desc_three;
      LinearLayout newsDescThree = rootView.findViewById(id);
      if (newsDescThree == null) {
        break missingId;
      }

      id = R.id.dorvivo_game_news_desc_two;
      LinearLayout newsDescTwo = rootView.findViewById(id);
      if (newsDescTwo == null) {
        break missingId;
      }

      id = R.id.dorvivo_game_news_icon_one;
      ImageView newsIconOne = rootView.findViewById(id);
      if (newsIconOne == null) {
        break missingId;
      }

      id = R.id.dorvivo_game_news_icon_three;
      ImageView newsIconThree = rootView.findViewById(id);
      if (newsIconThree == null) {
        break missingId;
      }

      id = R.id.dorvivo_game_news_icon_two;
      ImageView newsIconTwo = rootView.findViewById(id);
      if (newsIconTwo == null) {
        break missingId;
      }

      id = R.id.dorvivo_game_news_name_one;
      ThemeTextView newsNameOne = rootView.findViewById(id);
      if (newsNameOne == null) {
        break missingId;
      }

      id = R.id.dorvivo_game_news_name_three;
      ThemeTextView newsNameThree = rootView.findViewById(id);
      if (newsNameThree == null) {
        break missingId;
      }

      id = R.id.dorvivo_game_news_name_two;
      ThemeTextView newsNameTwo = rootView.findViewById(id);
      if (newsNameTwo == null) {
        break missingId;
      }

      id = R.id.dorvivo_game_news_one;
      LinearLayout newsOne = rootView.findViewById(id);
      if (newsOne == null) {
        break missingId;
      }

      id = R.id.dorvivo_game_news_play_one;
      ThemeTextView newsPlayOne = rootView.findViewById(id);
      if (newsPlayOne == null) {
        break missingId;
      }

      id = R.id.dorvivo_game_news_play_three;
      ThemeTextView newsPlayThree = rootView.findViewById(id);
      if (newsPlayThree == null) {
        break missingId;
      }

      id = R.id.dorvivo_game_news_play_two;
      ThemeTextView newsPlayTwo = rootView.findViewById(id);
      if (newsPlayTwo == null) {
        break missingId;
      }

      id = R.id.dorvivo_game_news_playnum_one;
      ThemeTextView newsPlaynumOne = rootView.findViewById(id);
      if (newsPlaynumOne == null) {
        break missingId;
      }

      id = R.id.dorvivo_game_news_playnum_three;
      ThemeTextView newsPlaynumThree = rootView.findViewById(id);
      if (newsPlaynumThree == null) {
        break missingId;
      }

      id = R.id.dorvivo_game_news_playnum_two;
      ThemeTextView newsPlaynumTwo = rootView.findViewById(id);
      if (newsPlaynumTwo == null) {
        break missingId;
      }

      id = R.id.dorvivo_game_news_three;
      LinearLayout newsThree = rootView.findViewById(id);
      if (newsThree == null) {
        break missingId;
      }

      id = R.id.dorvivo_game_news_two;
      LinearLayout newsTwo = rootView.findViewById(id);
      if (newsTwo == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups returned non-null; the root is passed as both
      // rootView and groupContainer.
      return new DorvivoGameCenterHorizontallyListItemBinding((LinearLayout) rootView, groupContainer,
          iconRankOne, iconRankThree, iconRankTwo, newsDescOne, newsDescThree, newsDescTwo,
          newsIconOne, newsIconThree, newsIconTwo, newsNameOne, newsNameThree, newsNameTwo, newsOne,
          newsPlayOne, newsPlayThree, newsPlayTwo, newsPlaynumOne, newsPlaynumThree, newsPlaynumTwo,
          newsThree, newsTwo);
    }
    // getResourceName turns the numeric ID into its package:type/entry form for a readable
    // message; it throws Resources.NotFoundException instead if the ID has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view surfaces as a NullPointerException, so that is the type a caller
    // must catch.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
