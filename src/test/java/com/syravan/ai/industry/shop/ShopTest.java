/*
 * Robolectric tests of the shop screens: the paged shop list, search, a shop's detail page and
 * favourites, the favourites list, the owner's own shop, and its edit screen with picture uploads
 * and limits. Each test seeds its data through the backend with call or logIn, starts a screen,
 * and drives it with clicks, typing and answers to camera or gallery intents. It then checks view
 * texts, toasts and the shop held on UserManager's user. The picture answers return the bytes they
 * supply, and those are later compared with what download fetches from the saved shop's URLs.
 */
package com.syravan.ai.industry.shop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.ixririo.mapclient.IMap;
import com.luck.picture.lib.entity.LocalMedia;
import com.syravan.ai.industry.Constants;
import com.syravan.ai.industry.AppTestCase;
import com.syravan.ai.industry.R;
import com.syravan.ai.industry.UserManager;
import com.syravan.ai.industry.bean.Shop;
import com.syravan.ai.industry.pictureSelector.MyPictureExternalPreviewActivity;
import com.syravan.ai.industry.ui.activity.CutActivity;
import com.syravan.ai.industry.ui.activity.HomeActivity;
import com.syravan.ai.industry.ui.activity.HomeSearchActivity;
import com.syravan.ai.industry.ui.activity.MyCollectsActivity;
import com.syravan.ai.industry.ui.activity.MyShopActivity;
import com.syravan.ai.industry.ui.activity.MyShopEditActivity;
import com.syravan.ai.industry.ui.activity.SelectMapActivity;
import com.syravan.ai.industry.ui.activity.ShopDetailActivity;
import com.syravan.ai.industry.ui.activity.ShopsActivity;
import com.syravan.ai.industry.ui.activity.StartActivity;
import com.syravan.ai.industry.ui.fragment.FragmentCollectShopList;
import com.syravan.ai.industry.ui.fragment.FragmentSearchShopList;
import com.syravan.ai.industry.ui.fragment.FragmentShopList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.awt.Color;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ShopTest extends AppTestCase {

    /**
     * The full address the app gives the seeded shop's one picture. It is expected both as the
     * preview's path and as the second image URL left unchanged after an edit.
     */
    private static final String SEED_PICTURE = Constants.hostImage + "seed/photo.png";

    /**
     * The list of a list fragment that the screen holds.
     */
    private static RecyclerView listOf(FragmentActivity activity, Class<? extends Fragment> type) {
        // The three list fragments used here (shop list, search results, favourite shops) are all
        // found by this same id inside their own view.
        return fragmentView(activity, type).findViewById(R.id.my_recycler_view);
    }

    @Test
    public void shopListShowsStarsAndDistanceAndPagesAndATapOpensTheShop() throws Exception {
        // 14 new WeChat users open a shop each: 16 shops, two pages of 15, newest first
        for (int i = 1; i <= 14; i++) {
            // Each pass gets a token for a new WeChat login code, shop1 to shop14, and stores a
            // shop named 新店1 to 新店14. 新店14 is the newest, so it is expected at row 0.
            String token = accessToken(call("POST", "socials/weixin/tokens", null, "code=shop" + i));
            call("PUT", "shops/me/store", token, "{\"name\":\"新店" + i + "\"}");
        }
        start(StartActivity.class);
        HomeActivity home = next(HomeActivity.class);
        // The rows show a distance such as 165.1km, and that depends on where the user is, so the
        // list is opened only once a location is known.
        waitFor("location", () -> UserManager.getInstance().getLocation() != null);
        click(home, R.id.btn_shop);
        ShopsActivity shops = next(ShopsActivity.class);
        RecyclerView list = listOf(shops, FragmentShopList.class);
        waitForRows(list, 15);
        assertEquals("新店14", text(row(list, 0), R.id.tv_name));

        // Scrolling to the fifteenth and last loaded row is what brings in the second page; the
        // count then goes from 15 to 16.
        list.smoothScrollToPosition(14);
        waitForRows(list, 16);
        // Row 15, the sixteenth and last, holds the oldest shop, the seeded one that the detail
        // tests open by id 1.
        assertEquals("张师傅家电维修", text(row(list, 15), R.id.tv_name));
        assertEquals("1星", text(row(list, 15), R.id.tv_star));
        assertEquals("165.1km", text(row(list, 15), R.id.tv_mils));
        assertEquals("浏览量：12", text(row(list, 15), R.id.tv_click));
        row(list, 15).performClick();
        ShopDetailActivity detail = next(ShopDetailActivity.class);
        waitFor("the shop", () -> "张师傅家电维修".equals(text(detail, R.id.tv_title)));
    }

    @Test
    public void aShopFoundBySearchShowsItsNameWhenTapped() {
        HomeSearchActivity search = start(HomeSearchActivity.class);
        type(search, R.id.et_content, "水电");
        click(search, R.id.right_layout);
        ((ViewGroup) search.findViewById(R.id.tab_layout)).getChildAt(1).performClick();
        RecyclerView list = listOf(search, FragmentSearchShopList.class);
        waitForRows(list, 1);
        // A tapped search result shows the shop's name as a toast and does not open a new screen.
        row(list, 0).performClick();
        waitForToast("王记水电");
    }

    @Test
    public void theShopShowsItsDataAndPicturesAndIsKeptAsAFavouriteOnce() {
        logIn("13800000002");
        // KEY_INT carries the shop id. Id 1 is 张师傅家电维修, and id 2 is 王记水电 (see the favourites
        // test).
        ShopDetailActivity detail = start(ShopDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ShopDetailActivity.class).putExtra("KEY_INT", 1));
        waitFor("the shop", () -> "张师傅家电维修".equals(text(detail, R.id.tv_title)));
        assertEquals("店铺地址：浙江省杭州市西湖区文三路100号", text(detail, R.id.tv_address_1));
        assertEquals("空调、冰箱、洗衣机上门维修，二十年经验。", text(detail, R.id.tv_content));
        assertEquals("联系人：张师傅", text(detail, R.id.tv_contacts_name));
        assertEquals("联系电话：13800000001", text(detail, R.id.tv_contacts_phone));
        assertPreviewOfTheSeedPicture(detail.findViewById(R.id.imageRv));

        // The first collect is confirmed in the dialog and succeeds. The second, on the same shop,
        // is refused.
        click(detail, R.id.right_layout);
        clickInDialog(R.id.btn_sure);
        waitForToast("收藏成功！");
        click(detail, R.id.right_layout);
        clickInDialog(R.id.btn_sure);
        waitForToast("已经收藏过了");

        // opened without a shop: the collect is asked for by the (missing) id and refused
        ShopDetailActivity none = start(ShopDetailActivity.class);
        click(none, R.id.right_layout);
        clickInDialog(R.id.btn_sure);
        waitForToast("内容不存在");

        // left before the shop arrives: its answer reaches no screen
        Robolectric.buildActivity(ShopDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ShopDetailActivity.class).putExtra("KEY_INT", 1)).create().destroy();
        // Runs the work still pending, so the late reply to the destroyed screen is delivered
        // inside this test.
        settle();
    }

    @Test
    public void favouriteShopsAreListedAndOpenTheShop() throws Exception {
        logIn("13800000002");
        // Collects shop 2 straight through the backend with the logged-in user's token, so the
        // list starts with exactly one row.
        call("POST", "collect/store/shop/2", UserManager.getInstance().getToken().token, null);
        MyCollectsActivity collects = start(MyCollectsActivity.class);
        ((ViewGroup) collects.findViewById(R.id.tab_layout)).getChildAt(1).performClick();
        RecyclerView list = listOf(collects, FragmentCollectShopList.class);
        waitForRows(list, 1);
        assertEquals("王记水电", text(row(list, 0), R.id.tv_name));
        row(list, 0).performClick();
        ShopDetailActivity detail = next(ShopDetailActivity.class);
        waitFor("the shop", () -> "王记水电".equals(text(detail, R.id.tv_title)));
    }

    @Test
    public void myShopShowsTheUsersShopAndLeadsToItsEditing() {
        // User 13800000001 owns the seeded shop 张师傅家电维修.
        logIn("13800000001");
        MyShopActivity mine = start(MyShopActivity.class);
        assertEquals("张师傅家电维修", text(mine, R.id.tv_title));
        assertEquals("店铺地址：浙江省杭州市西湖区文三路100号", text(mine, R.id.tv_address_1));
        assertEquals("联系人：张师傅", text(mine, R.id.tv_contacts_name));
        assertPreviewOfTheSeedPicture(mine.findViewById(R.id.imageRv));
        click(mine, R.id.right_layout);
        MyShopEditActivity edit = next(MyShopEditActivity.class);
        // The edit screen starts filled with the current shop's values.
        assertEquals("张师傅家电维修", text(edit, R.id.et_name));
    }

    /**
     * The one picture of the seed's shop, and its full-screen preview on a tap.
     */
    @SuppressWarnings("unchecked")
    private void assertPreviewOfTheSeedPicture(RecyclerView pictures) {
        waitForRows(pictures, 1);
        row(pictures, 0).performClick();
        // The preview gets the picture list under previewSelectList and the tapped index under
        // position. The default of -1 makes a missing index fail against the expected 0.
        Intent preview = nextIntent(MyPictureExternalPreviewActivity.class);
        List<LocalMedia> shown = (List<LocalMedia>) preview.getSerializableExtra("previewSelectList");
        assertEquals(SEED_PICTURE, shown.get(0).getPath());
        assertEquals(0, preview.getIntExtra("position", -1));
    }

    @Test
    public void editingMyShopUploadsTheNewPicturesKeepsTheOthersAndSavesTheShop() throws Exception {
        logIn("13800000001");
        MyShopEditActivity edit = start(MyShopEditActivity.class);
        // The stored location is shown to three decimals. After the map pick below,
        // 31.2317,121.4752 shows as 31.232,121.475.
        assertEquals("30.274,120.155", text(edit, R.id.tv_location_value));
        type(edit, R.id.et_name, "张师傅空调维修");
        type(edit, R.id.et_user, "张小明");
        type(edit, R.id.et_phone, "13900000009");

        click(edit, R.id.select_location);
        SelectMapActivity picker = next(SelectMapActivity.class);
        IMap map = (IMap) picker.getSupportFragmentManager().findFragmentById(R.id.content_container);
        // Waits until the map is centred on the device's place, within 1e-4 of latitude 31.2317,
        // before confirming it with right_layout.
        waitFor("the device's place", () -> map.getCenterLocation() != null && Math.abs(map.getCenterLocation().latitude - 31.2317) < 1e-4);
        click(picker, R.id.right_layout);
        // Confirming the place fills province, city and district on the edit screen. The district
        // is checked last because it is what the wait watches.
        waitFor("the district", () -> "黄浦区".equals(text(edit, R.id.et_area)));
        assertEquals("上海市", text(edit, R.id.et_province));
        assertEquals("上海市", text(edit, R.id.et_city));
        assertEquals("31.232,121.475", text(edit, R.id.tv_location_value));

        click(edit, R.id.btn_photo_front);
        clickInDialog(R.id.tv_take_photo);
        byte[] front = answerWithPicture(edit, nextIntent(), Color.RED);
        click(edit, R.id.btn_photo_back);
        // The back of the ID card is the one picture taken from the gallery; the others come from
        // the camera.
        clickInDialog(R.id.tv_select_photo);
        byte[] back = answerFromGallery(edit, nextIntent(), Color.GREEN);
        click(edit, R.id.btn_elec_card);
        clickInDialog(R.id.tv_take_photo);
        byte[] electrician = answerWithPicture(edit, nextIntent(), Color.BLUE);
        click(edit, R.id.btn_hangong_card);
        clickInDialog(R.id.tv_take_photo);
        byte[] welder = answerWithPicture(edit, nextIntent(), Color.YELLOW);
        click(edit, R.id.btn_logo);
        clickInDialog(R.id.tv_take_photo);
        answerWithPicture(edit, nextIntent(), Color.WHITE);
        // The logo goes on to CutActivity for cropping. The saved logo must equal the cropped
        // answer (orange), not the camera shot (white).
        Intent crop = nextIntent(CutActivity.class);
        byte[] logo = answerWithPicture(edit, crop, Color.ORANGE);
        RecyclerView pictures = edit.findViewById(R.id.recyclerView);
        // Row 0 of the picture list is the add cell; tapping it opens the same camera or gallery
        // dialog. With the seed picture and the new one, the list has 3 rows.
        row(pictures, 0).performClick();
        clickInDialog(R.id.tv_take_photo);
        byte[] added = answerWithPicture(edit, nextIntent(), Color.CYAN);
        waitForRows(pictures, 3);

        click(edit, R.id.btn_modify);
        waitForToast("修改成功");
        // A successful save closes the edit screen.
        assertTrue(edit.isFinishing());
        Shop shop = UserManager.getInstance().getUser().myShop;
        assertEquals("张师傅空调维修", shop.name);
        assertEquals("张小明", shop.adminName);
        assertEquals("13900000009", shop.adminMobile);
        // The place is checked as one string, so all three parts must match the picked district.
        assertEquals("上海市上海市黄浦区", shop.province + shop.city + shop.area);
        assertEquals(31.2317, shop.latitude, 1e-4);
        assertEquals(121.4752, shop.longitude, 1e-4);
        assertArrayEquals(front, download(shop.idcardPg));
        assertArrayEquals(back, download(shop.idcardBg));
        assertArrayEquals(electrician, download(shop.elecCard));
        assertArrayEquals(welder, download(shop.hangongCard));
        assertArrayEquals(logo, download(shop.logo));
        assertEquals(2, shop.images.size());
        // The new picture comes first in the saved list. The seed picture, already on the server,
        // is kept by its URL and not uploaded again.
        assertArrayEquals(added, download(shop.images.get(0).url));
        assertEquals(SEED_PICTURE, shop.images.get(1).url);
    }

    @Test
    public void aPictureThatFailsToUploadStopsTheEditAndTheOthersAreSentAgain() throws Exception {
        logIn("13800000001");
        MyShopEditActivity edit = start(MyShopEditActivity.class);
        click(edit, R.id.btn_photo_front);
        clickInDialog(R.id.tv_take_photo);
        byte[] front = answerWithPicture(edit, nextIntent(), Color.RED);
        click(edit, R.id.btn_photo_back);
        clickInDialog(R.id.tv_take_photo);
        Intent camera = nextIntent();
        answerWithPicture(edit, camera, Color.GREEN);
        // the system clears the cache, where the photo was taken, before the save
        assertTrue(pickFile(edit, (Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).delete());

        // The deleted back photo cannot be uploaded, so the save stops with that side's failure
        // toast.
        click(edit, R.id.btn_modify);
        waitForToast("上传身份证反面失败");
        settle();
        // After the failure the progress dialog is closed and the edit screen stays open.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(edit.isFinishing());

        // the front photo, small enough to go as it is, is still there to be sent again
        click(edit, R.id.btn_photo_back);
        clickInDialog(R.id.tv_take_photo);
        byte[] back = answerWithPicture(edit, nextIntent(), Color.GREEN);
        click(edit, R.id.btn_modify);
        waitForToast("修改成功");
        Shop shop = UserManager.getInstance().getUser().myShop;
        assertArrayEquals(front, download(shop.idcardPg));
        // The second save succeeds and keeps both photos, the front one from the first attempt.
        assertArrayEquals(back, download(shop.idcardBg));
    }

    @Test
    public void theEditScreenRefusesAMissingPictureAndAPictureOverTheLimit() throws Exception {
        // Builds an images array of Constants.uploadSize copies of the seed path: one here and
        // uploadSize - 1 in the loop. For the limit of 9 that the expected toast names, that is 9
        // entries.
        StringBuilder nine = new StringBuilder("{\"images\":[\"seed/photo.png\"");
        for (int i = 1; i < Constants.uploadSize; i++) nine.append(",\"seed/photo.png\"");
        // The shop is filled before logIn, so the edit screen loads the full list when it opens.
        call("PUT", "shops/me/store", token("13800000001"), nine.append("]}").toString());
        logIn("13800000001");
        MyShopEditActivity edit = start(MyShopEditActivity.class);
        RecyclerView pictures = edit.findViewById(R.id.recyclerView);
        // A full list still has its add cell: uploadSize pictures plus one row.
        waitForRows(pictures, Constants.uploadSize + 1);
        // Tapping the add cell at the limit only shows the toast.
        row(pictures, 0).performClick();
        waitForToast("最多上传9张");

        click(edit, R.id.btn_photo_front);
        clickInDialog(R.id.tv_take_photo);
        // A camera result that carries no data and writes no picture is reported as a failed
        // picture.
        shadowOf(edit).receiveResult(nextIntent(), Activity.RESULT_OK, null);
        waitForToast("图片获取失败");
    }
}
