/*
 * Collects a goods purchase request: the user fills in name, use, quantity, contact and phone
 * fields and may attach pictures from the gallery or the camera. Picked pictures reach mediaList
 * through onActivityResult and addPicture, and refreshImageViews redraws the thumbnail row from
 * that list after every change. Tapping the image bound to ivGoodsPurchasHelp uploads any pictures
 * first. The upload callback stores the returned URLs in imageUrls and only then calls
 * submitPurchase, so the request map is built after the upload. A non-null purchase result from
 * the view model shows a toast and closes the screen.
 */
package com.syrelia.mromall.ui.view.home;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.syrelia.mromall.R;
import com.syrelia.mromall.app.MyApp;
import com.syrelia.mromall.base.BaseActivity;
import com.syrelia.mromall.bean.MediaBean;
import com.syrelia.mromall.ui.view.app.CameraActivity;
import com.syrelia.mromall.widget.CommonPopupWindow;
import com.syrelia.mromall.widget.CustomDialogUtil;
import com.syrelia.mromall.widget.GlideEngine;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.Logger;
import unnamed.SceneFloorViewModel;
import unnamed.UploadRequestBuilder;
import unnamed.StatusBarUtil;
import unnamed.DateUtils;
import unnamed.HttpClient;
import androidx.core.app.ActivityCompat;
import unnamed.ToastUtils;
import unnamed.ImageLoader2;
import unnamed.SessionManager;
import unnamed.DataObserver;
import unnamed.UploadCallback;
import unnamed.HeaderUtils;
import unnamed.UploadFile;
import unnamed.DensityUtils;
import unnamed.ApiResponse;
import unnamed.FileUtils;

@Route(path = "/zsd/mromall/GoodsPurchaseActivity")
public class GoodsPurchaseActivity extends BaseActivity<SceneFloorViewModel> {
	@BindView(R.id.iv_account_period_back)
	public ImageView ivAccountPeriodBack;
	@BindView(R.id.edt_goods_purchas_use)
	public EditText edtGoodsPurchasUse;
	@BindView(R.id.edt_goods_purchas_purchasequantity)
	public EditText edtGoodsPurchasPurchasequantity;
	@BindView(R.id.edt_goods_purchase_Name)
	public EditText edtGoodsPurchaseName;
	@BindView(R.id.edt_goods_purchas_Text)
	public EditText edtGoodsPurchasText;
	@BindView(R.id.iv_goods_purchas_upload)
	public ImageView ivGoodsPurchasUpload;
	@BindView(R.id.iv_goods_purchas_help)
	public ImageView ivGoodsPurchasHelp;
	@BindView(R.id.lin_goods_purchaes)
	public LinearLayout linGoodsPurchaes;
	/**
	 * Assigned only by a successful upload in uploadImages; submitPurchase reads it when mediaList
	 * is non-empty, which happens from that same upload callback.
	 */
	public String[] imageUrls;
	@BindView(R.id.edt_goods_purchas_phonenumber)
	public EditText edtGoodsPurchasPhonenumber;
	@BindView(R.id.edt_goods_purchas_contactperson)
	public EditText edtGoodsPurchasContactperson;
	@BindView(R.id.lin_goods_purchaes_add)
	public LinearLayout linGoodsPurchaesAdd;
	/**
	 * Holds the latest chooser popup; togglePopupWindow builds a new one on each opening, and the
	 * item listeners dismiss it through this field.
	 */
	public CommonPopupWindow popupWindow;

	/**
	 * Entries are kept newest first, because addPicture inserts at index 0; entries whose isPic is
	 * false are drawn as an add icon without a delete button.
	 */
	public List<MediaBean> mediaList = new ArrayList<>();

	@Override
	public int getLayoutId() {
		return R.layout.activity_goods_purchase;
	}

	@Override
	public void initImageViews() {
		// mediaList starts empty, so this first pass only clears the row.
		refreshImageViews();
	}

	@Override
	public void initListeners() {
		ivGoodsPurchasHelp.setOnClickListener(this);
		ivGoodsPurchasUpload.setOnClickListener(this);
		ivAccountPeriodBack.setOnClickListener(this);
	}

	@Override
	public void initView() {
		StatusBarUtil.setLightMode(activity,true);
		//解决多层嵌套滑动的问题
		edtGoodsPurchasText.setOnTouchListener((v, event) -> {
			// Keeps parent scroll containers from taking the gesture so the multi-line field can
			// scroll itself; returning false still lets the EditText handle the event.
			v.getParent().requestDisallowInterceptTouchEvent(true);
			return false;
		});
	}
	
	@Override
	public void initObservers() {
		// Any non-null response counts as success; a null value leaves the screen open with no
		// message.
		viewModel2.getPurchaseResult().observe(this, new DataObserver<ApiResponse>() {

			@Override
			public void onChanged(ApiResponse apiResponse) {
				if (apiResponse != null) {
					ToastUtils.show("提交成功");
					finish();
				}
			}

		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_goods_purchas_upload:
				togglePopupWindow();
				break;
			case R.id.iv_account_period_back:
				finish();
				break;
			case R.id.iv_goods_purchas_help:
				// With attachments, validation and submission happen only after the upload
				// succeeds; without them the form is checked and sent at once.
				if (mediaList.size() > 0) {
					uploadImages();
				} else {
					submitPurchase();
				}
				break;
			default:
				break;
		}
	}

	/**
	 * 提交采购
	 */
	public final void submitPurchase(){
		// Checks run in order and stop at the first empty trimmed field, so one press shows at
		// most one toast; the description field is optional.
		if (TextUtils.isEmpty(edtGoodsPurchaseName.getText().toString().trim())) {
			ToastUtils.show(R.string.toast51);
		} else if (TextUtils.isEmpty(edtGoodsPurchasUse.getText().toString().trim())) {
			ToastUtils.show(R.string.toast52);
		} else if (TextUtils.isEmpty(edtGoodsPurchasPurchasequantity.getText().toString().trim())) {
			ToastUtils.show(R.string.toast53);
		} else if (TextUtils.isEmpty(edtGoodsPurchasContactperson.getText().toString().trim())) {
			ToastUtils.show(R.string.toast54);
		} else if (TextUtils.isEmpty(edtGoodsPurchasPhonenumber.getText().toString().trim())) {
			ToastUtils.show(R.string.toast35);
		}  else {
			HashMap<String, Object> paramMap = new HashMap<>();
			paramMap.put("userCode", SessionManager.currentUser.getUserCode());
			paramMap.put("productName", edtGoodsPurchaseName.getText().toString().trim());
			paramMap.put("productUse", edtGoodsPurchasUse.getText().toString().trim());
			// productId is always sent as an empty string.
			paramMap.put("productId", "");
			// The quantity is sent as an Integer parsed from the trimmed text, for example " 12 "
			// becomes 12.
			paramMap.put("number", Integer.valueOf(edtGoodsPurchasPurchasequantity.getText().toString().trim()));
			paramMap.put("contacts", edtGoodsPurchasContactperson.getText().toString().trim());
			paramMap.put("mobile", edtGoodsPurchasPhonenumber.getText().toString().trim());
			paramMap.put("descriptor", edtGoodsPurchasText.getText().toString().trim());

			// images is added only when attachments exist, carrying the URLs from the upload that
			// just finished.
			if (mediaList.size() > 0) {
				paramMap.put("images", imageUrls);
			}
			viewModel2.submitGoodsPurchase(paramMap);

		}
	}
	/**
	 * 打开相机
	 */
	public final void checkCameraPermissionAndOpen() {
		// Below API 23 the camera opens directly. Otherwise, if any one of storage, audio or
		// camera is missing, all three are requested with code 1001, and the answer comes back in
		// onRequestPermissionsResult.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
			if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
				requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA}, 1001);
			} else if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
				requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA}, 1001);
			} else if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
				requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA}, 1001);
			} else {
				// Request code 209 is the one onActivityResult matches to read the captured
				// picture path.
				CameraActivity.start(activity, 259, 15000, 209);
			}
		} else {
			CameraActivity.start(activity, 259, 15000, 209);
		}
	}

	/**
	 * 刷新图片
	 */
	public final void refreshImageViews() {
		linGoodsPurchaesAdd.removeAllViews();
		//屏幕宽度减去30dp后，一行6个
		int dimension = (int) (DensityUtils.getScreenWidth((Context) activity) - DensityUtils.dp2px(activity, 30.0F)) / 6;
		for (int index = 0; index < mediaList.size(); index++) {
			final MediaBean mediaBean = mediaList.get(index);
			Logger.debug("添加图片");
			View inflate = layoutInflater.inflate(R.layout.item_upload, null);
			FrameLayout flGoodsImg = inflate.findViewById(R.id.fl_fragment_upload_goose_commission);
			ImageView goodsImage = inflate.findViewById(R.id.iv_fragment_upload_goose_commission);
			ImageView deleteView = inflate.findViewById(R.id.iv_delete_fragment_upload_goose_commission);
			//重新设置宽高
			LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) flGoodsImg.getLayoutParams();
			layoutParams2.width = dimension;
			layoutParams2.height = dimension;
			flGoodsImg.setLayoutParams(layoutParams2);
			if (!mediaBean.isPic()) {
				goodsImage.setImageResource(R.drawable.commission_add);
				deleteView.setVisibility(View.GONE);
			} else {
				ImageLoader2.getInstance().load(activity, mediaBean.getPath(), goodsImage);
				deleteView.setVisibility(View.VISIBLE);
			}

			//点击添加图标时弹出选择框
			goodsImage.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (!mediaBean.isPic()) {
						togglePopupWindow();
					}
				}
			});
			// The position is captured for the delete listener; because the whole row is redrawn
			// right after a removal, the remaining cells get fresh indexes.
			final int index2 = index;
			deleteView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mediaList.remove(index2);
					refreshImageViews();
				}
			});
			linGoodsPurchaesAdd.addView(inflate);
		}
	}

	public final void togglePopupWindow() {
		// Tapping while a popup is showing dismisses it; otherwise a fresh popup view is inflated
		// and shown at the bottom of the screen.
		if (popupWindow == null || !popupWindow.isShowing()) {
			View view = layoutInflater.inflate(R.layout.resource_layout_popup_window, null);
			TextView cameraText = view.findViewById(R.id.text_camera);
			TextView videoText = view.findViewById(R.id.text_video);
			TextView galleryText = view.findViewById(R.id.text_gallery);

			cameraText.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The camera entry only dismisses the popup.
					popupWindow.dismiss();
				}
			});
			videoText.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					popupWindow.dismiss();
					// The video entry goes through the permission check before CameraActivity
					// starts.
					checkCameraPermissionAndOpen();
				}
			});
			galleryText.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					popupWindow.dismiss();
					// Counts the pictures already attached so the picker limit shrinks as they
					// grow; for example, with 2 pictures the gallery allows 3 more.
					int picNum = 0;
					for (int i = 0; i < mediaList.size(); i++) {
						if (mediaList.get(i).isPic()) {
							picNum++;
						}
					}
					//例如：5限制最多添加5张图片
					openGallery(5 - picNum);
					return;
				}
			});
			popupWindow = new CommonPopupWindow(activity, view);
			popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
		} else {
			popupWindow.dismiss();
		}
	}

	/**
	 * 上传图片，成功后提交采购
	 */
	public final void uploadImages() {
		// Every file in the batch gets the same name: the user's mobile number, a timestamp to the
		// second and the fixed suffix, all under the form field fileList.
		String format = "_feedback.jpeg";
		String prefix = DateUtils.formatNow("yyyyMMddHHmmss");
		String userId = SessionManager.currentUser.getMobile();
		final String controlFileName = userId + prefix + format;
		CustomDialogUtil.showProgress(MyApp.getInstance().getCurrentActivity(), getString(R.string.common_uploading));

		List<UploadFile> fileParams = new ArrayList<>();
		for (int i = 0; i < mediaList.size(); i++) {
			MediaBean mediaBean = mediaList.get(i);
			// Only picture entries are uploaded.
			if (mediaBean.isPic()) {
				File file = FileUtils.getFile(mediaBean.getPath());
				fileParams.add(new UploadFile("fileList", controlFileName, file));
			}
		}
		String url = "https://api.shop.example/mobile/thirdPartyCenter/upload/v1/uploadBatchFile";

		UploadRequestBuilder postFormBuilder = (UploadRequestBuilder) HttpClient.post()
				.url(url)
				.headers(HeaderUtils.getHeaders());
		// submitPurchase touches views, so onFinish posts it to the UI thread rather than calling
		// it directly.
		postFormBuilder.files(fileParams).build().execute(new UploadCallback() {


			@Override
			public void onProgress(long current, long total, float progress) {
				Logger.debug("GoodsPurchaseActivity", progress + "");
			}

			@Override
			public void onFinish(String responseInfo) {
				Logger.debug("GoodsPurchaseActivity", "finish###" + responseInfo);
				try {
					JSONObject jsonObject = new JSONObject(responseInfo);
					String key = jsonObject.getString("code");
					String msg = jsonObject.getString("msg");
					// Success needs the matching code and a data array; the array's strings become
					// imageUrls in order, then the purchase is submitted. Any other response shows
					// the server's msg and submits nothing.
					if (key.equals("000000") && jsonObject.has("data")) {
						JSONArray jsonArray = jsonObject.getJSONArray("data");
						imageUrls = new String[jsonArray.length()];
						for (int i = 0; i < jsonArray.length(); i++) {
							imageUrls[i] = jsonArray.getString(i);
						}
						Logger.debug("图片=" + Arrays.toString(imageUrls));
						activity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								submitPurchase();
							}
						});

					} else {
						ToastUtils.show(msg);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				} finally {
					// The progress dialog is hidden on every path through onFinish, including a
					// JSON parse failure.
					CustomDialogUtil.hideProgress();
				}
			}

			@Override
			public void onError(String errorMsg) {
				Logger.debug("GoodsPurchaseActivity", errorMsg);
				ToastUtils.show(errorMsg);
				CustomDialogUtil.hideProgress();
			}

			@Override
			public void onStart() {
				CustomDialogUtil.showProgress(MyApp.getInstance().getCurrentActivity()
						, getString(R.string.common_uploading));
			}
		});

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results without an Intent are ignored, so a cancelled picker or camera adds nothing.
		if (data != null) {
			if (requestCode == 188) {
				// 图片选择结果回调
				List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
				List<String> paths = new ArrayList<>();
				for (LocalMedia media : selectList) {
					Logger.debug("GoodsPurchaseActivity", "压缩---->" + media.getCompressPath());
					Logger.debug("GoodsPurchaseActivity", "原图---->" + media.getPath());
					Logger.debug("GoodsPurchaseActivity", "裁剪---->" + media.getCutPath());
					// The compressed path is the one kept, which openGallery produces through
					// compress(true).
					String path = media.getCompressPath();
					paths.add(path);
					addPicture(path);
				}
			} else if (requestCode == 209) {
				// Only result code 1001 from the camera screen is read for a picture path.
				if (resultCode == 1001) {
					String picturePath = data.getStringExtra("picture_path");
					Logger.debug("GoodsPurchaseActivity", "拍照---->" + data.getStringExtra("picture_path"));
					addPicture(picturePath);
				}
			}

		}
	}

	/**
	 * 选择图片
	 */
	public final void openGallery(int maxSize) {
		// maxSelectNum takes the slots left as counted by the gallery listener; the selection
		// returns to onActivityResult under request code 188.
		PictureSelector.create(activity)
				.openGallery(PictureMimeType.ofImage())
				.imageEngine(GlideEngine.createGlideEngine()) // 图片加载引擎
				.maxSelectNum(maxSize) // 最大图片选择数量
				.minSelectNum(1)
				.imageSpanCount(4) // 每行显示个数
				.selectionMode(2)
				.previewImage(true)
				.previewVideo(false)
				.isEnablePreviewAudio(false)
				.isCamera(true)
				.enableCrop(false)
				.synOrAsy(true)
				.cutOutQuality(50)
				.withAspectRatio(1, 1)// 裁剪比例
				.rotateEnabled(true)
				.scaleEnabled(true)
				.freeStyleCropEnabled(false)
				.circleDimmedLayer(false)
				.compress(true) // 是否压缩
				.compressQuality(100)
				.isOriginalImageControl(true)
				.openClickSound(false)// 是否开启点击声音
				.isGif(false) // 是否显示gif图片
				.recordVideoSecond(10)
				.forResult(188);
	}

	/**
	 * Puts the new picture at the front and redraws. At 6 entries, index 1 is removed first so the
	 * size stays 6, for example [A,B,C,D,E,F] plus G becomes [G,A,C,D,E,F].
	 */
	public final void addPicture(String picturePath) {
		int imgSize = 6;
		if (mediaList.size() == imgSize) {
			mediaList.remove(1);
		}
		MediaBean mediaBean = new MediaBean();
		mediaBean.setPath(picturePath);
		mediaBean.setPic(true);
		mediaList.add(0, mediaBean);
		refreshImageViews();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Grants are checked in the order the three permissions were requested, and the first
		// denial shows its own toast and stops. When all three are granted, the check runs again,
		// finds them granted and opens the camera. Arrays shorter than three are ignored.
		if (requestCode == 1001 && grantResults.length >= 3) {
			if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
				ToastUtils.show(getString(R.string.aliyun_tips_missing_get_permission_WRITE_EXTERNAL_STORAGE));
				return;
			}
			if (grantResults[1] != PackageManager.PERMISSION_GRANTED) {
				ToastUtils.show(getString(R.string.aliyun_tips_missing_get_permission_RECORD_AUDIO));
				return;
			}
			if (grantResults[2] != PackageManager.PERMISSION_GRANTED) {
				ToastUtils.show(getString(R.string.aliyun_tips_missing_get_permission_CAMERA));
				return;
			}
			checkCameraPermissionAndOpen();
		}
	}

}
