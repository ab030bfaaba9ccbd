package com.ss.camera.billing;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.base.ActivityRef;
import app.billing.BillingManager;
import app.crop.MultiPagerAdapter;

import com.camera.x.R;

import java.util.ArrayList;

/**
 * The Prime offers: a standard page (lifetime and yearly) and an AI page (weekly and monthly),
 * paged by {@link MultiPagerAdapter}. The extra "prime_standard_tab" (true when missing) picks the
 * page shown first. A buy button records the plan the user chose and asks the store through
 * {@link BillingManager}; receiver_finish closes the screen.
 */
public class PrimeActivity extends PrimeScreenActivity {
    public final ArrayList pageViews = new ArrayList();
    public ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prime);
        View standardPage = getLayoutInflater().inflate(R.layout.prime_standard_page, null);
        View aiPage = getLayoutInflater().inflate(R.layout.prime_ai_page, null);
        pageViews.add(standardPage);
        pageViews.add(aiPage);
        viewPager = findViewById(R.id.prime_view_pager);
        viewPager.setAdapter(new MultiPagerAdapter(4, this));
        viewPager.setCurrentItem(getIntent().getBooleanExtra("prime_standard_tab", true) ? 0 : 1);
        int[] ids = {R.id.prime_close, R.id.prime_tab_standard, R.id.prime_tab_ai};
        for (int id : ids) {
            findViewById(id).setOnClickListener(this);
        }
        ids = new int[]{R.id.prime_one_time_pay, R.id.prime_yearly, R.id.prime_ai_weekly, R.id.prime_ai_monthly};
        for (int id : ids) {
            (id == R.id.prime_one_time_pay || id == R.id.prime_yearly ? standardPage : aiPage).findViewById(id).setOnClickListener(this);
        }
        startBilling(3);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.prime_close) {
            finish();
            overridePendingTransition(0, R.anim.activity_out);
        } else if (id == R.id.prime_tab_standard) {
            viewPager.setCurrentItem(0);
        } else if (id == R.id.prime_tab_ai) {
            viewPager.setCurrentItem(1);
        } else {
            buy(this, billingManager, id);
        }
    }

    /**
     * Stores the chosen plan (is_select_one_time_pay, IS_SELECT_WEEK_PAY), which BillingManager
     * reads when the store reports the item as already owned, and starts the purchase.
     */
    public static void buy(ActivityRef activity, BillingManager billingManager, int id) {
        android.content.SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(activity).edit();
        if (id == R.id.prime_one_time_pay) {
            editor.putBoolean("is_select_one_time_pay", true).apply();
            billingManager.runWhenConnected("camera_x_pro_one_time_pay_key", "inapp");
        } else if (id == R.id.prime_yearly) {
            editor.putBoolean("is_select_one_time_pay", false).apply();
            billingManager.runWhenConnected("camera_x_pro_subscription_yearly", "subs");
        } else if (id == R.id.prime_ai_weekly) {
            editor.putBoolean("IS_SELECT_WEEK_PAY", true).apply();
            billingManager.runWhenConnected("xcam_ai_weekly", "subs");
        } else if (id == R.id.prime_ai_monthly) {
            editor.putBoolean("IS_SELECT_WEEK_PAY", false).apply();
            billingManager.runWhenConnected("xcam_ai_monthly", "subs");
        }
    }
}
