/*
 * Shows one reward on its own screen. showBonusDetail packs the title, amounts and extra-bonus
 * values into the Intent under private keys, and onCreate reads them back by the same keys to fill
 * the layout. A positive money amount takes the place of coins. The extra-coin hint appears only
 * when both its id and its coin count are positive, and the single button just closes the screen.
 * Builder is a separate fluent holder of dialog values.
 */
package com.lordarex.dorvivo.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lordarex.dorvivo.R;
import com.lordarex.dorvivo.databinding.ActivityBonusDetailBinding;

/**
 * The reward a mission, check-in or bonus just paid: its title, the money (in cents) or else the
 * coins, and the extra coins that came with it.
 */
public class BonusDetailActivity extends DorvivoBackableActivity {

  /**
   * These keys are shared only between showBonusDetail and onCreate, so renaming a key on one side
   * alone would make onCreate read its defaults.
   */
  private static final String TITLE = "BONUS_TITLE";
  private static final String MONEY = "BONUS_MONEY";
  private static final String COINS = "BONUS_COINS";
  private static final String EXTRA_ID = "BONUS_EXTRA_ID";
  private static final String EXTRA_COINS = "BONUS_EXTRA_COINS";

  public static void showBonusDetail(Activity activity, String title, int money, int coins,
      long extraId, int extraCoins) {
    Intent intent = new Intent(activity, BonusDetailActivity.class);
    intent.putExtra(TITLE, title);
    intent.putExtra(MONEY, money);
    intent.putExtra(COINS, coins);
    intent.putExtra(EXTRA_ID, extraId);
    intent.putExtra(EXTRA_COINS, extraCoins);
    activity.startActivity(intent);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_bonus_detail);
    ActivityBonusDetailBinding binding = ActivityBonusDetailBinding.bind(getContentView());
    int money = getIntentInt(MONEY, 0);
    binding.bonusTitle.setText(getStringExtra(TITLE));
    if (money > 0) {
      // Cents become yuan with two decimals: 250 cents shows as 2.50.
      binding.bonusMoney.setFloatNumberText(money / 100f, 2);
      binding.bonusMoneyUnit.setText("元");
    } else {
      // Zero or negative money falls through to coins, and a missing COINS extra shows 0.
      binding.bonusMoney.setNumberText(getIntentInt(COINS, 0));
      binding.bonusMoneyUnit.setText("金币");
    }
    int extraCoins = getIntentInt(EXTRA_COINS, 0);
    // Both values must be positive: an id of 0, or 0 extra coins, leaves the hint as the layout
    // sets it.
    if (getLongExtra(EXTRA_ID, 0) > 0 && extraCoins > 0) {
      binding.bonusDrawHint.setVisibility(View.VISIBLE);
      binding.bonusDrawHint.setText("另得 " + extraCoins + " 金币");
    }
    binding.bonusDraw.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });
  }

  /**
   * What a bonus dialog shows: the coins won, the extra bonus's id, the chance it was drawn with
   * and the native ad bonus.
   */
  public static class Builder {
    private int coins;
    private String extraId;
    private long probability;
    private int nativeBonus;

    public Builder setCoins(int coins) {
      this.coins = coins;
      return this;
    }

    public Builder setExtraId(String extraId) {
      this.extraId = extraId;
      return this;
    }

    public Builder setProbability(long probability) {
      this.probability = probability;
      return this;
    }

    public Builder setNativeBonus(int nativeBonus) {
      this.nativeBonus = nativeBonus;
      return this;
    }

    public int getCoins() {
      return coins;
    }
  }
}
