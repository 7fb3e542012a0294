/*
 * Publishes a repair order. Luban compresses the chosen photos into the cache pick folder, and
 * each result is uploaded through UserModelImpl. The returned server paths are then passed, with
 * the order fields, to RepairOrderModelImpl.addRepairOrder. These calls return their results
 * directly, with no listeners, so releaseRepairOrder runs them in order on the caller's thread.
 * The outcome is never returned. It is posted on the default EventBus: a list-refresh event and a
 * success event, or a failure event.
 */
package com.syravan.ai.industry.presenter;

import com.luck.picture.lib.compress.Luban;
import com.luck.picture.lib.entity.LocalMedia;
import com.syravan.ai.industry.CacheManager;
import com.syravan.ai.industry.bean.BaseEvent;
import com.syravan.ai.industry.bean.response.FileResp;
import com.syravan.ai.industry.model.RepairOrderModelImpl;
import com.syravan.ai.industry.model.UserModelImpl;
import com.syravan.ai.industry.ui.contact.ReleaseOrderContract;
import com.syravan.ai.industry.utils.EventUtils;
import com.syravan.ai.industry.utils.FileUtils;
import com.ixririo.mapclient.bean.Location;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ReleaseOrderPresenterImpl extends BasePresenterImpl<ReleaseOrderContract.View> implements ReleaseOrderContract.Presenter {

    private RepairOrderModelImpl model;
    private UserModelImpl userModel;

    public ReleaseOrderPresenterImpl() {
        model = new RepairOrderModelImpl();
        userModel = new UserModelImpl();
    }

    @Override
    public void onDestroy() {
        model.onDestroy();
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onResume() {

    }


    @Override
    public void releaseRepairOrder(String title, String mobile, String contacts,
                                   Location location, String urgent,
                                   String description, List<String> imgs) {
        try {
            // ignoreBy(300) lets Luban pass smaller photos through uncompressed, which is why the
            // loop checks imgs before deleting.
            List<File> tempFiles = onCompressPicture(imgs);
            // A null or empty compression result stops before any upload or order call and posts a
            // failure event that carries a message.
            if (null == tempFiles || tempFiles.isEmpty()) {
                EventBus.getDefault().post(new BaseEvent(EventUtils.REF_REPAIR_RELEASE_FAILURE, "图片压缩失败"));
                return;
            }
            List<String> newPaths = new ArrayList<>();
            for (File file : tempFiles) {
                FileResp resp = userModel.uploadFile(file, "repair");
                // Each compressed temp file is deleted right after its upload, before the returned
                // path is collected; a photo left uncompressed is kept.
                if (!imgs.contains(file.getPath())) FileUtils.deleteAllFiles(file);
                newPaths.add(resp.path);
            }
            // Runs only after every upload has returned. An exception from compression, upload or
            // this call is caught below, and then neither success event is posted.
            model.addRepairOrder(title, mobile, contacts, location, urgent,
                    description, newPaths);
            // The list-refresh event is posted before the success event.
            EventBus.getDefault().post(new BaseEvent(EventUtils.REF_REPAIR_ORDER_LIST, null));
            EventBus.getDefault().post(new BaseEvent(EventUtils.REF_REPAIR_RELEASE_SUCCESS, null));
        } catch (Exception e) {
            // This failure event carries null in place of a message, unlike the compression
            // failure above.
            EventBus.getDefault().post(new BaseEvent(EventUtils.REF_REPAIR_RELEASE_FAILURE, null));
        }
    }


    /**
     * Output goes to the pick folder with a trailing slash added; an IOException reaches
     * releaseRepairOrder's catch.
     */
    private List<File> onCompressPicture(List<String> originalPhotos) throws IOException {
        return Luban.with(mContext)
                .load(originalPhotos)
                .ignoreBy(300)
                .setTargetDir(CacheManager.getInstance().getPickFolder() + "/")
                .get();
    }

    /**
     * Uploads a single file and returns only the server path; an IOException is thrown to the
     * caller.
     */
    public String uploadFile(File file) throws IOException {
        // Uploads go under the "repair" folder, as in releaseRepairOrder.
        FileResp resp = userModel.uploadFile(file, "repair");
        return resp.path;
    }


    public interface onCompressMyListener {
        void onSuccess(List<LocalMedia> medias);

        void onError();
    }

}
