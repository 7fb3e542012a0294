package com.syravan.ai.industry;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.stx.xhb.xbanner.XBanner;
import com.syravan.ai.industry.ui.activity.HomeActivity;
import com.syravan.ai.industry.ui.activity.StartActivity;

import org.junit.Test;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class StartTest extends AppTestCase {

    @Test
    public void startOpensHomeWithTheBanner() {
        start(StartActivity.class);
        final HomeActivity home = next(HomeActivity.class);
        final XBanner banner = home.findViewById(R.id.xbanner);
        waitFor("banner", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return banner.getRealCount() > 0;
            }
        });
        // The banner is waited for only until it has any page, and then must hold at least two.
        assertTrue(banner.getRealCount() > 1);
        assertEquals(View.VISIBLE, home.findViewById(R.id.indicator).getVisibility());
    }
}
