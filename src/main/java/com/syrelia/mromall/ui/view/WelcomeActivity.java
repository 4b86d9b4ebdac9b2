/*
 * Runs the startup screen: after a short pause it plays a bundled animated image once, then either
 * asks the user to accept the privacy terms or starts the launch flow. The launch flow requests a
 * banner list and stores the first image URL. It then opens an advert screen if a stored image URL
 * loads, or else the guide or main screen, and finishes itself. State is shared through the stored
 * keys agree_policy, first and advert_url, and through firstLaunch, which startLaunchFlow must set
 * before enterMainOrGuide reads it.
 */
package com.syrelia.mromall.ui.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.tencent.matrix.listeners.IAppForeground;
import com.syrelia.mromall.R;
import com.syrelia.mromall.app.MyApp;
import com.syrelia.mromall.bean.BannerBean;
import com.syrelia.mromall.ui.view.web.AgreePolicyActivity;
import com.syrelia.mromall.utils.SPUtil;
import com.syrelia.mromall.widget.PolicyTextView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;

import unnamed.ActivityStack;
import unnamed.ApiObserver;
import unnamed.ApiRequestConfig;
import unnamed.ApiResponse;
import androidx.core.content.ContextCompat;
import unnamed.DensityUtils;
import unnamed.Logger;
import unnamed.MallApi;
import unnamed.ResultTransformer;
import unnamed.StatusBarUtil;
import unnamed.ThreadPoolManager;

/**
 * @desc 欢迎页 -> 启动页
 */
public class WelcomeActivity extends AppCompatActivity implements IAppForeground {
  /**
   * Set in initSplash; it is both the gif target and the view used to post the step that follows
   * the gif.
   */
  public ImageView splashImage;
  /**
   * Kept so a repeated showPolicyDialog call can dismiss the open popup and the confirm handler
   * can close it.
   */
  public PopupWindow policyPopup;
  public Activity activity;
  /**
   * Filled by startLaunchFlow from the stored first flag and read by enterMainOrGuide. Before that
   * it is false, which would lead to the main screen.
   */
  public boolean firstLaunch;

  /**
   * Left empty; foreground changes do not affect this screen.
   */
  @Override
  public void onForeground(boolean isForeground) {
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    //透明状态栏
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    setContentView(R.layout.activity_welcome);
    // The inner callbacks use this reference for UI-thread access, Glide requests and navigation.
    activity = this;
    //设置状态栏颜色、文字颜色
    StatusBarUtil.setLightStatusBar(this, false);
    // 初始化启动页
    initSplash();
  }

  /**
   * 初始化启动页
   */
  public final void initSplash() {
    splashImage = findViewById(R.id.splash_iv);
    // 线程池 异步执行
    ThreadPoolManager.getInstance().getExecutor().execute(new Runnable() {
      @Override
      public void run() {
        try {
          Thread.sleep(1200);
        } catch (InterruptedException e) {
          e.printStackTrace();
        } finally {
          //子线程中更新UI
          activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
              // The pause can outlast the activity, so the gif is started only while the activity
              // is still alive.
              if (activity.isFinishing() || activity.isDestroyed()) return;
              // 播放动图
              loadSplashGif();
            }
          });
        }
      }
    });
  }

  /**
   * dialog透明度设置
   *
   * @param alpha 透明度
   */
  public final void applyWindowAlpha(float alpha) {
    Window window = getWindow();//获取当前activity的window
    // Values below 1 turn on dimming behind the window and 1 turns it off; the popup's dismiss
    // listener calls this with 1 to restore the screen.
    if (alpha < 1f) {
      window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);//设置为非全透明
    } else {
      window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);//设置为全透明
    }
    WindowManager.LayoutParams layoutParams = window.getAttributes();//设置alpha的值
    layoutParams.alpha = alpha;
    window.setAttributes(layoutParams);//把layoutParams设置给window
  }

  /**
   * 加载 Gif
   */
  public final void loadSplashGif() {
    // skipMemoryCache makes each load decode the gif again instead of taking it from the memory
    // cache. Returning false from both listener methods lets Glide still place the result into
    // splashImage.
    Glide.with(activity)
        .asGif()
        .apply(new RequestOptions().skipMemoryCache(true))
        .load(R.drawable.splash)
        .listener(new RequestListener<GifDrawable>() {
          @Override
          public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
            try {
              /** GlideDrawable 没有公布获取gif图片播放时间的api，以下为反射实现 **/

              // 获取GifDrawable 中的属性state，属性类型为: GifDrawable.GifState
              Field gifState = GifDrawable.class.getDeclaredField("state");
              // Each private Glide field and class is looked up by name; if any is absent, the
              // catch logs the exception and moves on without waiting for the gif to finish.
              gifState.setAccessible(true);
              Field frameLoader = Class.forName("com.bumptech.glide.load.resource.gif.GifDrawable$GifState").getDeclaredField("frameLoader");
              frameLoader.setAccessible(true);
              Field gifDecoder = Class.forName("com.bumptech.glide.load.resource.gif.GifFrameLoader").getDeclaredField("gifDecoder");
              gifDecoder.setAccessible(true);
              Class gifDecoderClass = Class.forName("com.bumptech.glide.gifdecoder.GifDecoder");
              // Follows GifDrawable state, then frameLoader, then gifDecoder to reach the decoder
              // instance, whose getDelay(i) gives the display time of frame i in milliseconds.
              Object gifDecoderObj = gifDecoder.get(frameLoader.get(gifState.get(resource)));
              Method getDelay = gifDecoderClass.getDeclaredMethod("getDelay", int.class);
              getDelay.setAccessible(true);

              //设置 gif 只播放一次
              resource.setLoopCount(1);
              //获取 gif 每帧播放时长 累加起来则为gif播放时长
              int duration = 0;
              // Summing the per-frame delays gives the length of one play; for example, 40 frames
              // of 100 ms give 4000.
              int frameCount = resource.getFrameCount();
              for (int i = 0; i < frameCount; i++) {
                int delay = (int) getDelay.invoke(gifDecoderObj, i);
                duration += delay;
              }
              // Plays longer than 3000 ms are cut by 1800 ms, so the 4000 ms example waits 2200
              // ms. A play of exactly 3000 ms waits the full 3000, because the test is strictly
              // greater.
              if (duration > 3000) duration -= 1800;
              splashImage.postDelayed(new Runnable() {
                @Override
                public void run() {
                  activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                      // agree_policy stays 0 until the user confirms the popup, so only users who
                      // have not accepted see the policy; the rest go straight to the launch flow.
                      if ((int) SPUtil.get("agree_policy", 0) == 0) {
                        // 显示隐私政策
                        showPolicyIfNeeded();
                      } else startLaunchFlow();
                    }
                  });
                }
              }, duration);
            } catch (Exception e) {
              e.printStackTrace();
              // If any reflective lookup fails, the next step is posted at once instead of after
              // the gif, so startup still goes on.
              splashImage.post(new Runnable() {
                @Override
                public void run() {
                  if ((int) SPUtil.get("agree_policy", 0) == 0) {
                    // 显示隐私政策
                    showPolicyIfNeeded();
                  } else startLaunchFlow();
                }
              });
            }
            return false;
          }

          @Override
          public boolean onLoadFailed(GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
            return false;
          }
        }).into(splashImage);
  }

  /**
   * 是否显示隐私政策
   */
  public void showPolicyIfNeeded() {
    // Repeats the stored check, so a call made after acceptance does nothing.
    if ((int) SPUtil.get("agree_policy", 0) == 0) showPolicyDialog();
  }

  /**
   * 显示隐私政策弹出框
   */
  public final void showPolicyDialog() {
    // 已经显示则关闭
    if (policyPopup != null && policyPopup.isShowing()) {
      policyPopup.dismiss();
      return;
    }

    // 加载隐私政策弹出框布局
    View policyView = LayoutInflater.from(this).inflate(R.layout.popup_policy, null);
    LinearLayout llPolicy = policyView.findViewById(R.id.ll_policy);
    TextView tvTitle = policyView.findViewById(R.id.tv_title);
    PolicyTextView tvContent = policyView.findViewById(R.id.tv_content);
    TextView tvCancel = policyView.findViewById(R.id.tv_cancel);
    TextView tvConfirm = policyView.findViewById(R.id.tv_confirm);

    //动态设置背景
    llPolicy.setBackground(ContextCompat.getDrawable(activity, R.drawable.shape_r_10_white_fff));
    //设置文字颜色
    tvConfirm.setTextColor(ContextCompat.getColor(activity, R.color.white_fff));
    tvCancel.setTextColor(ContextCompat.getColor(activity, R.color.blue_45A0FE));
    // 动态设置titleview的上边距，控制到顶部的距离
    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvTitle.getLayoutParams();
    //left top right bottom
    layoutParams.setMargins(0, (int) DensityUtils.dp2px(activity, 20), 0, 0);
    tvTitle.setLayoutParams(layoutParams);
    tvTitle.setText(R.string.privacy_protocol_title);
    tvTitle.setVisibility(View.VISIBLE);
    tvContent.setGravity(Gravity.LEFT);
    tvConfirm.setText(R.string.privacy_protocol_confirm);
    tvCancel.setText(R.string.privacy_protocol_cancel);
    // 隐私政策内容
    String privacyText = getString(R.string.privacy_protocol_content);
    tvContent.setPolicy(true);
    // 可点击的隐私政策
    SpannableString spannableString = new SpannableString(privacyText);
    //onclick 点击事件 ClickableSpan点击事件
    ClickableSpan userSpan = new ClickableSpan() {
      @Override
      public void onClick(@NonNull View widget) {
        // 用户协议
        AgreePolicyActivity.start(activity, 0);
      }

      @Override
      public void updateDrawState(@NonNull TextPaint ds) {
        super.updateDrawState(ds);
        ds.setColor(ContextCompat.getColor(activity, R.color.blue_0085ff));
        ds.setUnderlineText(false);
      }
    };
    ClickableSpan privacySpan = new ClickableSpan() {
      @Override
      public void onClick(@NonNull View view) {
        AgreePolicyActivity.start(WelcomeActivity.this.activity, 1);
      }

      @Override
      public void updateDrawState(@NonNull TextPaint ds) {
        super.updateDrawState(ds);
        ds.setColor(ContextCompat.getColor(WelcomeActivity.this.activity, R.color.blue_0085ff));
        ds.setUnderlineText(false);
      }
    };
    // Both spans sit at fixed character offsets of privacy_protocol_content: 35 to 41 and 42 to
    // 48, end exclusive. Changing that text or its length requires new offsets, and a string
    // shorter than 48 characters makes setSpan throw.
    spannableString.setSpan(userSpan, 35, 41, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    spannableString.setSpan(privacySpan, 42, 48, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    tvContent.setText(spannableString);
    // Without LinkMovementMethod, taps would not reach the ClickableSpan onClick handlers.
    tvContent.setMovementMethod(LinkMovementMethod.getInstance());
    // 点击同意协议，跳转到首页
    tvConfirm.setOnClickListener(new View.OnClickListener() {
      // Agreement is stored before initApp and startLaunchFlow run, so later launches skip the
      // popup. Dismissing also fires the listener that restores window alpha to 1.
      @Override
      public void onClick(View v) {
        // 同意隐私协议
        SPUtil.put("agree_policy", 1);
        // 初始化App
        MyApp.getInstance().initApp();
        // 隐藏弹窗
        policyPopup.dismiss();
        // 开始启动流程
        startLaunchFlow();
      }
    });
    // 不同意协议，关闭应用
    tvCancel.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Declining only finishes this activity; agree_policy stays 0, so the popup appears again
        // on the next launch.
        finish();
      }
    });
    //设置PopupWindow length、width
    policyPopup = new PopupWindow(policyView, -1, -1);
    //dialog消失时恢复透明
    policyPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
      @Override
      public void onDismiss() {
        applyWindowAlpha(1f);
      }
    });
    //点击PopupWindow外面时，PopupWindow不消失
    policyPopup.setOutsideTouchable(false);
    //动态设置attr:popupAnimStyle
    policyPopup.setAnimationStyle(R.style.DialogFragmentAnimation);
    // 设置PopupWindow距屏幕左、上边缘的距离
    policyPopup.showAtLocation(policyView, Gravity.CENTER, 0, 0);
    //设置dialog透明度
    applyWindowAlpha(0.618f);
  }

  /**
   * 开始启动流程
   */
  public void startLaunchFlow() {
    // 是否为第一次启动
    firstLaunch = isFirstLaunch();
    // 请求banner列表，默认缓存第一张图片
    requestBanner();
    // 显示广告页或者下一页
    showAdvertOrNext();
  }

  /**
   * 是否第一次启动
   *
   * @return true=是第一次，就进入新手引导界面
   */
  public final boolean isFirstLaunch() {
    // Defaults to true when the first key was never stored; this class never writes that key.
    return (boolean) SPUtil.get("first", true);
  }

  /**
   * 请求banner列表，默认缓存第一张图片
   */
  public final void requestBanner() {
    // Registers this activity with ActivityStack before the request is made.
    ActivityStack.getInstance().addActivity(activity);
    HashMap<String, Object> params = new HashMap<>();
    params.put("bannerTypeId", "1356917205152931842");
    ApiRequestConfig.ApiRequestConfigBuilder builder = new ApiRequestConfig.ApiRequestConfigBuilder();
    builder.baseUrl("https://api.mall.example/mobile/");
    builder.connectTimeout(6000L);
    builder.readTimeout(6000L);
    builder.writeTimeout(6000L);
    // Each call builds a new client with 6000 ms connect, read and write timeouts.
    MallApi mallApi = builder.build().create(MallApi.class);
    mallApi.getBannerList(params)
        .compose(new ResultTransformer())
        .subscribe(new ApiObserver<ApiResponse<List<BannerBean>>>(false, 1) {
          @Override
          public void showLoading(boolean isShow) {
            super.showLoading(isShow);
          }

          @Override
          public void onSuccess(ApiResponse<List<BannerBean>> response) {
            Logger.d("WelcomeActivity", response.toString());
            // 缓存 Fist AD URL
            if (response.getData() != null && response.getData().size() > 0) {
              BannerBean bean = response.getData().get(0);
              if (!TextUtils.isEmpty(bean.getImg())) SPUtil.put("advert_url", bean.getImg());
            } else SPUtil.remove("advert_url");
          }
        });
  }


  /**
   * 显示广告页或者下一页
   */
  public final void showAdvertOrNext() {
    // The stored URL is read as soon as requestBanner has been issued, so it may still hold the
    // value saved on an earlier run.
    final String advertUrl = (String) SPUtil.get("advert_url", "");
    // An empty or missing URL skips the advert and continues directly.
    if (advertUrl == null || advertUrl.equals("")) {
      // 直接进入
      enterMainOrGuide();
    } else {
      // 转载广告页
      Glide.with(activity)
          .asBitmap()
          .load(advertUrl)
          .into(new SimpleTarget<Bitmap>() {
            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
              super.onLoadFailed(errorDrawable);
              // 直接进入
              enterMainOrGuide();
            }

            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
              // 打开广告轮播
              openAdvertActivity(advertUrl);
            }
          });
    }
  }

  /**
   * 打开广告页
   */
  public final void openAdvertActivity(String url) {
    AdvertisementActivity.launch(activity, url);
    // The fade is applied right after starting the next activity; finish then takes this screen
    // off the back stack.
    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    finish();
  }

  /**
   * 进入主页或者新手引导
   */
  public final void enterMainOrGuide() {
    if (firstLaunch) {
      // 进入新手引导
      GuideActivity.startGuide(activity);
    } else {
      // 进入主页
      Intent intent = new Intent(activity, MainActivity.class);
      // CLEAR_TOP with SINGLE_TOP reuses a MainActivity already in the task and removes activities
      // above it, instead of creating a second instance.
      intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
      startActivity(intent);
    }
    // 淡入淡出切换动画
    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    // Finishing on both paths means Back does not return to the welcome screen.
    finish();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }
}
