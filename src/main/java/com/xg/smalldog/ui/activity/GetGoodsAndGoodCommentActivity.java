/*
 * Confirms receipt of an order and collects the review proof for it. It loads the order's review
 * requirements through the presenter, shows instructions chosen by platform and comment type, and
 * gathers screenshots that are resized and sent back through the same presenter. initActivity
 * reads the order id and platform name from the intent and creates the presenter, onPageLoading
 * asks it for data, getSuccessfulData stores the result in info, and onSuccessViewInflated then
 * builds the views from info. Picking images through Matisse fills imageUris slot by slot, and the
 * confirm button requires every slot to be filled. An optional video can be downloaded to the
 * camera folder, and both the picker and the download first ask for camera and storage
 * permissions, told apart by request codes 98 and 0.
 */
package com.xg.smalldog.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.BitmapCallback;
import com.lzy.okgo.model.Response;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;
import com.xg.smalldog.R;
import com.xg.smalldog.base.BaseActivity;
import com.xg.smalldog.base.LoadingPager;
import com.xg.smalldog.bean.GoodCommentInfo;
import com.xg.smalldog.presenter.GetGoodsAndGoodCommentActivityinterimp;
import com.xg.smalldog.presenter.inter.GetGoodsAndGoodCommentActivityinter;
import com.xg.smalldog.ui.weigit.UpLoadImageView;
import com.xg.smalldog.utils.AppUtils;
import com.xg.smalldog.utils.ClipboardCopyUtils;
import com.xg.smalldog.utils.DensityUtil;
import com.xg.smalldog.utils.PhotoUtils;
import com.xg.smalldog.utils.SaveImageUtils;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.PicassoEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import dutil.DUtil;
import dutil.callback.DownloadCallback;
import dutil.download.DownloadManger;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The public get* and set* methods are callbacks for the presenter: the get* ones answer loadData
 * and switch the loading pager, and the set* ones answer the upload and close the progress dialog.
 */
public class GetGoodsAndGoodCommentActivity extends BaseActivity {
    private String orderId;
    private String type_name;
    private GetGoodsAndGoodCommentActivityinter presenter;
    @BindView(R.id.confirmorder_tv_shiping)
    TextView confirmorder_tv_shiping;
    @BindView(R.id.ll_confir_shipin)
    LinearLayout ll_confir_shipin;
    @BindView(R.id.ll_shipingyaoqiu)
    LinearLayout ll_shipingyaoqiu;
    @BindView(R.id.confirmorder_img_shiping)
    ImageView confirmorder_img_shiping;
    @BindView(R.id.tv_down_shipin)
    TextView tv_down_shipin;
    @BindView(R.id.tv_confir_shipin)
    TextView tv_confir_shipin;
    @BindView(R.id.pb_confir_shipin)
    ProgressBar pb_confir_shipin;
    @BindView(R.id.mGl_getGoods_allpic)
    GridLayout mGlGetGoodsAllpic;
    @BindView(R.id.tv_goto_pj)
    TextView tv_goto_pj;
    @BindView(R.id.mTv_getGoods_comment_title)
    TextView mTv_getGoods_comment_title;
    @BindView(R.id.mTv_getGoods_comment_title_sub)
    TextView mTv_getGoods_comment_title_sub;
    @BindView(R.id.mTv_getGoods_comment)
    TextView mTvGetGoodsComment;
    @BindView(R.id.mTv_getGoods_comment_1)
    TextView mTvGetGoodsComment_1;
    @BindView(R.id.comment_notice)
    TextView mCommentNotice;
    @BindView(R.id.mTv_getGoods_ok)
    TextView mTvGetGoodsOk;
    @BindView(R.id.good_comment_link)
    TextView good_comment_link;
    @BindView(R.id.good_comment_link_ll)
    LinearLayout good_comment_link_ll;
    /**
     * Screenshot cells in slot order; index i holds the cell tagged 1000 + i, which
     * onActivityResult uses to show the chosen bitmap.
     */
    private List<UpLoadImageView> picts = new ArrayList<>();
    private String video_Url = "";
    private DownloadManger downloadManger;
    @BindView(R.id.mRelativeLayout_title)
    RelativeLayout mRelativeLayoutTitle;
    @BindView(R.id.mTextView_title)
    TextView mTextViewTitle;
    @BindView(R.id.mImageView_title)
    ImageView mImageViewTitle;

    /**
     * Running slot counter shared across initPic calls; it indexes titles and picts and sets each
     * cell's tag, so a second call would continue numbering instead of restarting at 0.
     */
    private int x = 0;
    /**
     * Number of screenshot slots: 2 by default, one per entry in titles, and 0 for taobao; it
     * sizes imageUris and caps how many images Matisse lets the user pick.
     */
    private int allPic = 2;
    private String[] titles = {"评论截图", "物流截图"};
    /**
     * File paths of the chosen screenshots by slot; a null entry blocks submission, so the array's
     * length is the number of screenshots required.
     */
    private String[] imageUris = new String[allPic];
    /**
     * Tag of the last tapped slot (1000 + slot index), used as the offset at which picked images
     * start being stored.
     */
    private int clickTag;

    @BindView(R.id.mLinearLayout_pic)
    LinearLayout mLinearLayoutPic;
    //文本评论
    @BindView(R.id.mLl_text_comment)
    LinearLayout mTextCommentLayout;

    //卖家图片中间评论
    @BindView(R.id.mLl_getGoods_pic_rongqi)
    LinearLayout mLlGetGoodsPicRongqi;
    /**
     * Seller image URLs, kept so the save handler can look a URL up by the tapped view's index.
     */
    private List<String> orderUrl;
    /**
     * Null until getSuccessfulData runs; while it is null, initView and initPicforLinerlayout skip
     * everything that depends on it.
     */
    private GoodCommentInfo info;

    @Override
    protected int getSuccessView() {
        return R.layout.activity_get_goods_and_good_comment;
    }

    @Override
    protected void onPageLoading() {
        // The reply arrives in getSuccessfulData, getErrorCode or getFaildNet.
        presenter.loadData(orderId);
    }

    @Override
    protected void initActivity() {
        // The platform name must be present, since onSuccessViewInflated and initView call equals
        // on it directly.
        orderId = getIntent().getStringExtra("order_id");
        type_name = getIntent().getStringExtra("type_name");
        presenter = new GetGoodsAndGoodCommentActivityinterimp(this);
        show();
    }

    @Override
    protected void onSuccessViewInflated() {
        // Both this call and initPicforLinerlayout read info, which getSuccessfulData stores
        // before switching to the success state.
        initView();

        //截图
        if (type_name.equals("taobao")) {//淘宝

            // Taobao needs no screenshots: with zero slots and an empty imageUris the submit loop
            // is skipped, and the counter (0) equals imageUris.length (0), so confirming goes
            // straight to the presenter.
            allPic = 0;

            titles = new String[]{};
            // A fresh list leaves no cells from the default setup, and initPic(0, ...) adds none.
            picts = new ArrayList<>();
            imageUris = new String[allPic];
            initPic(allPic, mGlGetGoodsAllpic);
            good_comment_link_ll.setVisibility(View.GONE);
        } else {//京东和拼多多
            // With the default two slots this adds cells tagged 1000 and 1001, titled from
            // titles[0] and titles[1].
            initPic(allPic, mGlGetGoodsAllpic);
        }

        /**
         * 这里主要是添加卖家中间评论的图片
         */
        initPicforLinerlayout();
    }


    private void initPicforLinerlayout() {

        // The container is only made visible when info exists and has at least one seller image
        // URL.
        if (info != null) {
            if (info.getPic_order_url().size() == 0) {
                return;
            }

        } else {

            return;
        }


        mLlGetGoodsPicRongqi.setVisibility(View.VISIBLE);
        orderUrl = info.getPic_order_url();

        // Each URL gets a 100dp square, center-cropped ImageView tagged with its list index.
        for (int i = 0; i < orderUrl.size(); i++) {
            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(DensityUtil.dip2px(this, 100), DensityUtil.dip2px(this, 100));
            layoutParam.setMargins(10, 0, 10, 0);
            imageView.setLayoutParams(layoutParam);

            // The tag carries the index into the click listener, because the changing loop
            // variable cannot be captured by the anonymous class.
            imageView.setTag(i);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is closed in both the success and the error callback of
                    // SavaBitmap.
                    showProgressDialog("保存中。。。");
                    int position = (int) v.getTag();

                    SavaBitmap(position);
                }
            });

            // An empty URL still gets a blank, clickable cell, so view indices stay aligned with
            // orderUrl.
            if (!TextUtils.isEmpty(orderUrl.get(i)))
                Picasso.with(this).load(orderUrl.get(i)).into(imageView);

            mLlGetGoodsPicRongqi.addView(imageView);
        }

    }

    /**
     * 初始化上传图片
     *
     * @param allPic
     */
    private void initPic(int allPic, GridLayout grid) {
        // Cells are numbered from the field x, not from i, so tags and titles continue from where
        // any earlier call stopped.
        for (int i = 0; i < allPic; i++) {
            UpLoadImageView up = new UpLoadImageView(this);
            up.setTag(x + 1000);
            up.setTextViewText(titles[x]);
            up.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickTag = (int) view.getTag();
                    initCamer();
                }
            });
            GridLayout.LayoutParams para = new GridLayout.LayoutParams();
            // Each cell takes one third of the screen width, and its height follows its content.
            para.width = getResources().getDisplayMetrics().widthPixels / 3;
            para.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            up.setLayoutParams(para);
            para.setMargins(0, DensityUtil.dip2px(this, 10), 0, 0);
            // Inserting at x keeps each cell's picts index equal to its slot number, which
            // onActivityResult relies on.
            picts.add(x, up);
            grid.addView(up);
            x++;
        }
    }

    private void initCamer() {
        // If every permission is already granted the picker opens at once; otherwise request code
        // 98 brings the grant back to initPhoto through onRequestPermissionsResult.
        if (checkPermissionAllGranted(new String[]{
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
        })) {
            initPhoto();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
            }, 98);
        }
    }

    /**
     * 判断是否获取权限
     *
     * @param permissions
     */
    private boolean checkPermissionAllGranted(String[] permissions) {
        // Returns false at the first permission not yet granted; an empty array counts as all
        // granted.
        for (String permission : permissions) {
            if (ActivityCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 98) {
            // Only the first result, the camera permission, is checked before continuing.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                initPhoto();
            }
        } else {
            // Code 0 comes from initSdCare and resumes the video download.
            if (requestCode == 0) {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    initDownload();
                }
            }
        }
    }

    private void initPhoto() {
        // Picks are limited to the slots from the tapped one to the last: with two slots, tapping
        // 1000 allows 2 images and tapping 1001 allows 1, so results never index past imageUris.
        Matisse.from(this)
                .choose(MimeType.allOf())
                .countable(true)
                .maxSelectable(allPic - (clickTag - 1000))
                .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.dp120))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)
                .imageEngine(new PicassoEngine())
                .theme(R.style.Matisse_Dracula)
                .capture(false)
                .captureStrategy(new CaptureStrategy(true, "com.xg.smalldog.fileprovider"))
                .forResult(99);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            List<Uri> uris = Matisse.obtainResult(data);
            // Picked images fill consecutive slots starting at the tapped one; tapping 1000 and
            // picking two images fills slots 0 and 1.
            if (clickTag >= 1000) {
                for (int i = 0; i < uris.size(); i++) {
                    imageUris[clickTag + i - 1000] = PhotoUtils.getRealFilePath(uris.get(i));
                    // If the bitmap fails to load, the cell's preview is left as it was, but the
                    // path stored above is kept.
                    Bitmap bitmaps = PhotoUtils.getBitmapFromUri(this, uris.get(i));
                    if (bitmaps != null) {
                        picts.get(clickTag + i - 1000).setImageViewBitmap(bitmaps);
                    }
                }
            }
        }
    }

    private void initView() {

        // Top padding equal to the status bar height keeps the title bar below the status bar.
        mRelativeLayoutTitle.setPadding(0, AppUtils.getStatusBarHeight(this), 0, 0);
        mTextViewTitle.setText("确认收货并好评");
        // Link movement lets links inside the notice text respond to taps.
        mCommentNotice.setMovementMethod(LinkMovementMethod.getInstance());
        // Any platform other than taobao or pdd gets the JD texts.
        if (type_name.equals("taobao")) {
            tv_goto_pj.setText("第一步：去淘宝评价并截图");
            mCommentNotice.setText(R.string.comment_page_notice);
        } else if (type_name.equals("pdd")) {

            tv_goto_pj.setText("第一步：去拼多多评价并截图");
            mCommentNotice.setText(R.string.comment_page_notice_pdd);

        } else {
            tv_goto_pj.setText("第一步：去京东评价并截图");
            mCommentNotice.setText(R.string.comment_page_notice_jd);
        }

        good_comment_link.setText(R.string.good_comment_link);
        good_comment_link.setMovementMethod(LinkMovementMethod.getInstance());

        if (info != null) {

            // The image section is hidden when there are no seller images; cases 200, 201 and 202
            // below make it visible again.
            if (info.getPic_order_url().size() == 0) {
                mLinearLayoutPic.setVisibility(View.GONE);
            }


            if (!TextUtils.isEmpty(info.getVideo_url())) {
                video_Url = info.getVideo_url();
                confirmorder_img_shiping.setVisibility(View.VISIBLE);
                // The preview is loaded from the video URL with a fixed query suffix appended.
                Picasso.with(this).load(video_Url + "?vframe/jpg/offset/0/w/128/h/128").into(confirmorder_img_shiping);
                ll_shipingyaoqiu.setVisibility(View.VISIBLE);
                // The download button is wired only when a video URL exists.
                tv_down_shipin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        initSdCare();
                    }
                });
            }


            // Each comment type shows or hides the title, instruction and content views. 102 and
            // 201 list keywords one per line, 103 and 202 show eval_content that can be copied on
            // tap, and a type not listed leaves the layout defaults.
            switch (info.getComments_type()) {
                case "100":
                    mTvGetGoodsComment.setVisibility(View.GONE);
                    mTv_getGoods_comment_title.setVisibility(View.GONE);
                    mTvGetGoodsComment_1.setText("请按照自己平常购物习惯语言，自行组织语言，给予产品十五字以上五星高度评价。评价务必要与购物产品一致！否则扣除2个金币及该任务佣金作为处罚！");

                    break;
                case "102":
                    mTv_getGoods_comment_title.setVisibility(View.GONE);
                    mTvGetGoodsComment.setText("请按照以下关键词提醒，自行组织语言，给予产品十五字以上五星高度评价。评价务必要与购买产品一致! 否则扣除2个金币及该任务佣金作为处罚！");
                    //获取多条关键词
                    StringBuilder builder = new StringBuilder();
                    List<String> kwds_comments = info.getKwds_comments();
                    // Keywords are joined one per line with a trailing newline, so a two-item list
                    // becomes two lines.
                    for (int i = 0; i < kwds_comments.size(); i++) {
                        String Keyword = kwds_comments.get(i)+"\n";
                        builder.append(Keyword);
                    }

                    mTvGetGoodsComment_1.setVisibility(View.VISIBLE);
                    mTvGetGoodsComment_1.setText(builder);
                    break;
                case "200":
                    // 200, 201 and 202 show the image section even if it was hidden above for
                    // having no seller images.
                    mLinearLayoutPic.setVisibility(View.VISIBLE);
                    mTvGetGoodsComment.setVisibility(View.GONE);
                    mTvGetGoodsComment_1.setText("请按照以下关键词提醒，自行组织语言，给予产品十五字以上五星高度评价。评价务必要与购买产品一致! 否则扣除2个金币及该任务佣金作为处罚！");
                    break;
                case "202":
                    mLinearLayoutPic.setVisibility(View.VISIBLE);
                    mTvGetGoodsComment.setVisibility(View.GONE);
                    mTv_getGoods_comment_title_sub.setVisibility(View.VISIBLE);
                    mTv_getGoods_comment_title_sub.setText("(评价内容请粘贴以下文字)");
                    mTvGetGoodsComment_1.setVisibility(View.VISIBLE);
                    mTvGetGoodsComment_1.setText(info.getEval_content());
                    //复制文本内容
                    mTextCommentLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The trimmed text on screen is what gets copied, and the toast
                            // appears only when copyUrl reports success.
                            String srcAuthor = mTvGetGoodsComment_1.getText().toString().trim();
                            if (ClipboardCopyUtils.copyUrl(srcAuthor)) {
                                Toast.makeText(GetGoodsAndGoodCommentActivity.this, "复制成功", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                    break;
                case "101":
                    mTvGetGoodsComment.setVisibility(View.GONE);
                    mTv_getGoods_comment_title.setVisibility(View.GONE);
                    mTvGetGoodsComment_1.setText("此任务为五星默认好评，无需评价，全五星好评即可");
                    break;
                case "201":
                    mLinearLayoutPic.setVisibility(View.VISIBLE);
                    mTvGetGoodsComment.setText("请按照以下关键词提醒，自行组织语言，给予产品十五字以上五星高度评价。评价务必要与购买产品一致! 否则扣除2个金币及该任务佣金作为处罚！");
                    StringBuilder builderLa = new StringBuilder();
                    List<String> kwds_commentsLa = info.getKwds_comments();
                    for (int i = 0; i < kwds_commentsLa.size(); i++) {
                        String Keyword = kwds_commentsLa.get(i)+"\n";
                        builderLa.append(Keyword);
                    }

                    mTvGetGoodsComment_1.setVisibility(View.VISIBLE);
                    mTvGetGoodsComment_1.setText(builderLa);

                    break;
                case "103":
                    // Like 202, this shows copyable content, but it keeps the image section
                    // hidden.
                    mLinearLayoutPic.setVisibility(View.GONE);
                    mTvGetGoodsComment.setVisibility(View.GONE);
                    mTv_getGoods_comment_title_sub.setVisibility(View.VISIBLE);
                    mTv_getGoods_comment_title_sub.setText("(评价内容请粘贴以下文字)");
                    mTvGetGoodsComment_1.setVisibility(View.VISIBLE);
                    mTvGetGoodsComment_1.setText(info.getEval_content());
                    //复制文本内容
                    mTextCommentLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String srcAuthor = mTvGetGoodsComment_1.getText().toString().trim();
                            if (ClipboardCopyUtils.copyUrl(srcAuthor)) {
                                Toast.makeText(GetGoodsAndGoodCommentActivity.this, "复制成功", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                    break;
            }

        }

    }



    @OnClick({R.id.mImageView_title, R.id.mTv_getGoods_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mImageView_title:
                finish();
                break;
            case R.id.mTv_getGoods_ok:
                //完成任务
                mTvGetGoodsOk.setFocusable(false);
                mTvGetGoodsOk.setClickable(false);
                int failPic = 0;
                List<byte[]> imageList = new ArrayList<>();
                for (int i = 0; i < imageUris.length; i++) {
                    // Any empty slot stops the submit with a prompt before the remaining slots are
                    // resized.
                    if (imageUris[i] == null || imageUris[i] == "") {
                        Toast.makeText(this, "请选择截图", Toast.LENGTH_SHORT).show();
                        mTvGetGoodsOk.setFocusable(true);
                        mTvGetGoodsOk.setClickable(true);
                        return;
                    }
                    // A null result from resizePhoto aborts the whole submit; otherwise the bytes
                    // are kept in slot order.
                    byte[] bt = PhotoUtils.resizePhoto(imageUris[i]);
                    if (bt != null) {
                        failPic++;
                        imageList.add(bt);
                    } else {
                        Toast.makeText(this, "图片资源较大，处理失败", Toast.LENGTH_SHORT).show();
                        mTvGetGoodsOk.setFocusable(true);
                        mTvGetGoodsOk.setClickable(true);
                        return;
                    }
                }
                // When the loop finishes without returning, the counter has been incremented once
                // per slot, so it equals the slot count.
                if (failPic == imageUris.length) {

                    showProgressDialog("加载中。。。");
                    mTvGetGoodsOk.setFocusable(true);
                    mTvGetGoodsOk.setClickable(true);
                    // Both the paths and the resized bytes are passed; the reply arrives in
                    // setSuccessfulData, setDataErrorCode or setDataFaildNet.
                    presenter.setDateToSerVer(imageUris, orderId, imageList);
                } else {
                    Toast.makeText(this, "图片上传失败，请重新选择提交", Toast.LENGTH_SHORT).show();
                    return;
                }

                break;
        }
    }

    public void setErrorCode(String msg) {
        hideProgressDialog();
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void getFaildNet() {
        // A network failure while loading switches the pager to its error state, while a server
        // message in getErrorCode still shows the success view.
        setState(LoadingPager.LoadResult.error);
        Toast.makeText(this, getString(R.string.Error_net), Toast.LENGTH_SHORT).show();
    }

    public void getErrorCode(String msg) {
        setState(LoadingPager.LoadResult.success);
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void getSuccessfulData(GoodCommentInfo info) {
        // info is assigned before the state change, so code that builds the success view reads the
        // new data.
        this.info = info;
        setState(LoadingPager.LoadResult.success);
    }

    public void setDataFaildNet() {
        hideProgressDialog();
        Toast.makeText(this, getString(R.string.Error_net), Toast.LENGTH_SHORT).show();
    }

    public void setDataErrorCode(String msg) {
        hideProgressDialog();
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * On a successful upload the server's message is shown and the screen closes.
     */
    public void setSuccessfulData(String info) {
        hideProgressDialog();
        Toast.makeText(this, info, Toast.LENGTH_SHORT).show();
        finish();
    }


    private void SavaBitmap(int position) {
        // The index comes from the tapped view's tag; the image is fetched with a GET request and
        // written to the gallery.
        OkGo.<Bitmap>get(orderUrl.get(position))
                .execute(new BitmapCallback() {
                    @Override
                    public void onSuccess(Response<Bitmap> response) {
                        // Closes the dialog opened by the image's click handler; onError does the
                        // same.
                        hideProgressDialog();
                        Log.d("test", response.body().toString());
                        SaveImageUtils.saveImageToGallery(response.body());
                    }

                    @Override
                    public void onError(Response<Bitmap> response) {
                        super.onError(response);
                        hideProgressDialog();
                        Toast.makeText(GetGoodsAndGoodCommentActivity.this, getString(R.string.Error_net), Toast.LENGTH_SHORT).show();

                    }
                });
    }


    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();

        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A download manager exists only after initDownload has run, and it is released by the
        // same URL it was started with.
        if (downloadManger != null) {
            downloadManger.destroy(video_Url);
        }
    }

    private void initSdCare() {
        // Uses the same permission set as initCamer; request code 0 brings the grant back to
        // initDownload through onRequestPermissionsResult.
        if (checkPermissionAllGranted(new String[]{
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
        })) {
            initDownload();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
            }, 0);
        }
    }

    private void initDownload() {

        Date date = new Date();
        // The file name follows VID_yyyyMMdd_HHmmss.mp4 and is built from the current time, so
        // downloads started at least a second apart get different names.
        String format = new SimpleDateFormat("yyyyMMdd_HHmmss").format(date);
        // Saves into DCIM/Camera on external storage using three child tasks; the returned manager
        // is kept so onDestroy can release it.
        downloadManger = DUtil.init(this)
                .url(video_Url)
                .name("VID_" + format + ".mp4")
                .path(Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera")
                .childTaskCount(3)
                .build()
                .start(new DownloadCallback() {
                    @Override
                    public void onStart(long curLength, long totalLength, float percent) {
                        Log.d("test", "onStart=" + curLength + "/" + totalLength + "/" + percent);
                        // Shows the progress row and hides the completion text until onFinish
                        // swaps them back.
                        ll_confir_shipin.setVisibility(View.VISIBLE);
                        confirmorder_tv_shiping.setVisibility(View.GONE);
                        tv_confir_shipin.setText("00.00%");
                    }

                    @Override
                    public void onProgress(long curLength, long totalLength, float percent) {
                        Log.d("test", "onProgress=" + curLength + "/" + totalLength + "/" + percent);
                        tv_confir_shipin.setText(String.valueOf(percent) + "%");
                        // The float percent is shown as text and truncated to a whole number for
                        // the progress bar.
                        pb_confir_shipin.setProgress((int) percent);
                    }

                    @Override
                    public void onPause() {
                        Log.d("test", "onPause");
                    }

                    @Override
                    public void onCancel() {
                        Log.d("test", "onCancel");
                    }

                    @Override
                    public void onFinish(File file) {
                        ll_confir_shipin.setVisibility(View.GONE);
                        confirmorder_tv_shiping.setVisibility(View.VISIBLE);
                        confirmorder_tv_shiping.setText("视频下载完成" + ", 请在相册中查看:" + file.getName());
                        Log.d("test", "onFinish=" + file.getName());
                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        Uri uri = Uri.fromFile(file);
                        intent.setData(uri);
                        GetGoodsAndGoodCommentActivity.this.sendBroadcast(intent);// 这个广播的目的就是更新图库
                    }

                    @Override
                    public void onWait() {
                        Log.d("test", "onWait");
                    }

                    @Override
                    public void onError(String error) {
                        // Errors are only logged, and the progress row stays as it was.
                        Log.d("test", new Gson().toJson(error));
                    }
                });

    }
}
