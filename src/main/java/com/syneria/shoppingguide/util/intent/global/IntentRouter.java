/*
 * Static routing helpers that turn an IntentDataBean into the Intent for one app screen and launch
 * it. Each public entry point builds a target Intent carrying the bean, or its url and title, as
 * extras. It adds FLAG_ACTIVITY_NEW_TASK when clearBut is false and passes the target, with an
 * optional preceding Intent, to startActivities, so the preceding screen sits beneath the target.
 * navigateGatherList can also insert the home screen between them. The only shared state is the
 * pair of static config fields, reloaded whenever the customer-service route runs; checkTljAndOpen
 * is the one asynchronous path, querying the server before opening Taobao or a share dialog.
 */
package com.syneria.shoppingguide.util.intent.global;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.syneria.shoppingguide.aapush.bean.IntentDataBean;
import com.syneria.shoppingguide.biz.ConfigStoreImpl;
import com.syneria.shoppingguide.biz.api.ConfigStore;
import com.syneria.shoppingguide.model.IntentGoodsDetailBean;
import com.syneria.shoppingguide.model.db.App_Config;
import com.syneria.shoppingguide.net.ApiClient;
import com.syneria.shoppingguide.net.RequestParamAssembler;
import com.syneria.shoppingguide.page.ddq.DdqActivity;
import com.syneria.shoppingguide.page.detail.GoodsDetailNewActivity;
import com.syneria.shoppingguide.page.discount.DiscountActivity;
import com.syneria.shoppingguide.page.footprint.BrowseGoodsActivity;
import com.syneria.shoppingguide.page.index.aindex.IndexActivity;
import com.syneria.shoppingguide.page.index.nine.NineGatherGoodsListActivity;
import com.syneria.shoppingguide.page.index.nine.NineGatherSnapGoodsListActivity;
import com.syneria.shoppingguide.page.list.APIGoodsListActivity;
import com.syneria.shoppingguide.page.mrbj.HalfFareNewActivity;
import com.syneria.shoppingguide.page.personal.register.UserRegisterActivity;
import com.syneria.shoppingguide.page.pin.PinWebActivity;
import com.syneria.shoppingguide.page.rank.SnapUpNewActivity;
import com.syneria.shoppingguide.page.search1.GoodsSearchNewActivity;
import com.syneria.shoppingguide.page.share.ShareActivity;
import com.syneria.shoppingguide.page.tlj.bean.ResponseTljEnable;
import com.syneria.shoppingguide.page.web.WebViewActivity;
import com.syneria.shoppingguide.page.web.WebViewAdActivity;
import com.syneria.shoppingguide.page.web.WebViewAllActivity;
import com.syneria.shoppingguide.ui.activity.ForecastGoodsListActivity;
import com.syneria.shoppingguide.ui.activity.GatherGoodsListActivity;
import com.syneria.shoppingguide.ui.activity.PersonalFbActivity;
import com.syneria.shoppingguide.ui.activity.base.ActivityCollector;
import com.syneria.shoppingguide.ui.widget.toast.ToastUtil;
import com.syneria.shoppingguide.ui.widget.dialog.MessageDialog;
import com.syneria.shoppingguide.util.common.LogUtil;
import com.syneria.shoppingguide.util.common.NetworkUtil;
import com.syneria.shoppingguide.util.intent.TaobaoLauncher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 全局路由
 */
public class IntentRouter {

  /**
   * Starts as an empty App_Config so getApp_server() can be called before any load; initConfig
   * replaces it only when the store returns a row, so an empty store leaves whatever value was
   * held before, including one loaded on an earlier call.
   */
  private static App_Config appConfig = new App_Config();

  /**
   * Recreated on every initConfig call; nothing else in this class reads it.
   */
  private static ConfigStore configStore;

  /**
   * 以斜杠（/）连接各字串
   */
  public static String joinWithSlash(List<String> strings) {
    // For example ["a", "b", "c"] gives "a/b/c"; a null or empty list gives "".
    return join(strings, "/");
  }

  /**
   * 以给出的字符（如：&、，等）拼接字串
   */
  public static String join(List<String> strings, String divider) {
    // Starts empty so a null or empty list returns "" rather than null.
    String joinString = "";
    if (strings != null && strings.size() > 0) {
      for (int i = 0; i < strings.size(); i++) {
        // The divider goes before every element except the first, so ["x", "y"] with "&" builds
        // "x" then "x&y", with no leading or trailing divider; a null element is appended as the
        // text "null" by string concatenation.
        if (i == 0) {
          joinString += strings.get(i);
        } else {
          joinString += divider + strings.get(i);
        }
      }
    }
    return joinString;
  }

  /**
   * 以下划线（_）连接各字串
   */
  public static String joinWithUnderscore(List<String> strings) {
    return join(strings, "_");
  }

  /**
   * 加载参数设置
   */
  private static void initConfig() {
    configStore = new ConfigStoreImpl();
    // Queries with two empty arguments and keeps only the first row returned; when no row comes
    // back appConfig is left unchanged.
    if (configStore.findAppConfig("", "").size() > 0) {
      appConfig = configStore.findAppConfig("", "").get(0);
    }
  }

  /**
   * 基于传入的上一级Intent构建新的Intent链（并不一定是父子直接关系）
   */
  private static void startActivityWithParent(Context context, Intent parentIntent, Intent intent) {
    Intent[] intents;
    // With a parent, the array is [parent, target]; startActivities shows the last Intent on top
    // and leaves the parent beneath it in the back stack, so pressing back returns to the parent
    // screen.
    if (parentIntent != null) {
      intents = new Intent[]{
          parentIntent, intent
      };
    } else {
      intents = new Intent[]{
          intent
      };
    }
    context.startActivities(intents);
  }

  /**
   * 开启列表Activity（跳过为空的Intent）
   */
  private static void startIntentList(Context context, List<Intent> intentList) {
    // intentList must not be null; the logged size counts entries before nulls are filtered out.
    LogUtil.log("OnIntentNextUtil-----startActivities--intentList-->" + intentList.size());
    List<Intent> intents = new ArrayList<>();
    for (Intent intent : intentList) {
      // Callers may add a null parent Intent, so nulls are dropped here instead of being passed to
      // startActivities.
      if (intent != null) {
        intents.add(intent);
      }
    }
    // If every entry was null nothing is launched, and no error is raised.
    if (intents.size() > 0) {
      Intent[] targetIntents = new Intent[intents.size()];
      intents.toArray(targetIntents);
      context.startActivities(targetIntents);
    }
  }

  /**
   * 按页面标识跳转
   */
  public static void navigateByUrl(Context context, boolean clearBut, Intent intent, IntentDataBean intentBean) {
    Intent targetIntent;
    Bundle bundle;
    // Switching on a String throws NullPointerException when getUrl() returns null; values
    // matching no case, and "GoodsFeedback", launch nothing.
    switch (intentBean.getUrl()) {
      case "HomePage":
      case "CategoryPage":
      case "Nine":
      case "EditorSay":
      case "OwnPage":
        // This overwrites the type on the caller's own bean before it is serialized, so the caller
        // sees type 3 afterwards as well.
        intentBean.setType(3);
        targetIntent = new Intent(context, IndexActivity.class);
        bundle = new Bundle();
        bundle.putSerializable("intentBean", intentBean);
        targetIntent.putExtras(bundle);
        targetIntent.putExtra("INTENT_FROM_TYPE", "intent_tag_normal_start");
        // CLEAR_TOP makes an IndexActivity already in the task come forward, finishing the
        // activities above it, instead of stacking a second copy.
        targetIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The same rule runs through every route: NEW_TASK is added only when clearBut is false.
        if (!clearBut) {
          targetIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        startActivityWithParent(context, intent, targetIntent);
        break;
      case "SnapUpList":// 抢购
        targetIntent = new Intent(context, SnapUpNewActivity.class);
        targetIntent.putExtra("intent_type", 20002);
        targetIntent.putExtra("intent_title", "");
        targetIntent.putExtra("intent_tag", "");
        bundle = new Bundle();
        bundle.putSerializable("intentBean", intentBean);
        targetIntent.putExtras(bundle);
        if (!clearBut) {
          targetIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        startActivityWithParent(context, intent, targetIntent);
        break;
      case "HalfPrice":// 半价
        targetIntent = new Intent(context, HalfFareNewActivity.class);
        targetIntent.putExtra("intent_title", "");
        targetIntent.putExtra("intent_tag", "");
        bundle = new Bundle();
        bundle.putSerializable("intentBean", intentBean);
        targetIntent.putExtras(bundle);
        if (!clearBut) {
          targetIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        startActivityWithParent(context, intent, targetIntent);
        break;
      case "DeepDiscount":// 折扣
        targetIntent = new Intent(context, DiscountActivity.class);
        targetIntent.putExtra("intent_title", "");
        targetIntent.putExtra("intent_tag", "");
        bundle = new Bundle();
        bundle.putSerializable("intentBean", intentBean);
        targetIntent.putExtras(bundle);
        if (!clearBut) {
          targetIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        startActivityWithParent(context, intent, targetIntent);
        break;
      case "JhsGroup":// 聚划算
        // Unlike the neighbouring list routes, the bean is not attached here; only empty title and
        // tag extras are sent.
        targetIntent = new Intent(context, PinWebActivity.class);
        targetIntent.putExtra("intent_title", "");
        targetIntent.putExtra("intent_tag", "");
        if (!clearBut) {
          targetIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        startActivityWithParent(context, intent, targetIntent);
        break;
      case "AdvanceList":// 预告
        targetIntent = new Intent(context, ForecastGoodsListActivity.class);
        targetIntent.putExtra("intent_type", 20004);
        targetIntent.putExtra("intent_title", "");
        targetIntent.putExtra("intent_tag", "");
        if (!clearBut) {
          targetIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        startActivityWithParent(context, intent, targetIntent);
        break;
      case "DdqList":
        targetIntent = new Intent(context, DdqActivity.class);
        bundle = new Bundle();
        bundle.putSerializable("intentBean", intentBean);
        targetIntent.putExtras(bundle);
        targetIntent.putExtra("intent_title", "");
        targetIntent.putExtra("intent_tag", "");
        if (!clearBut) {
          targetIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        startActivityWithParent(context, intent, targetIntent);
        break;
      case "SyntheticFeedback":// 合成反馈
        targetIntent = new Intent(context, PersonalFbActivity.class);
        bundle = new Bundle();
        bundle.putInt("intentFrom", 0);
        targetIntent.putExtras(bundle);
        if (!clearBut) {
          targetIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        startActivityWithParent(context, intent, targetIntent);
        break;
      case "SearchPage":
        targetIntent = new Intent(context, GoodsSearchNewActivity.class);
        targetIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (!clearBut) {
          targetIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        startActivityWithParent(context, intent, targetIntent);
        break;
      case "CustomerService":// 客服
        // Reloads config on every tap so a server address stored since the last call is picked up.
        initConfig();
        // A null app_server shows a toast and opens nothing; the address is passed to
        // WebViewActivity as intent_webview_address with intent_type 30000, the same extras the
        // web view routes below use.
        if (appConfig.getApp_server() != null) {
          targetIntent = new Intent(context, WebViewActivity.class);
          targetIntent.putExtra("intent_webview_address", appConfig.getApp_server());
          targetIntent.putExtra("intent_type", 30000);
          if (!clearBut) {
            targetIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          }
          startActivityWithParent(context, intent, targetIntent);
        } else {
          ToastUtil.show("客服暂未开通");
        }
        break;
      case "BrowsingPage":// 浏览历史
        targetIntent = new Intent(context, BrowseGoodsActivity.class);
        if (!clearBut) {
          targetIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        startActivityWithParent(context, intent, targetIntent);
        break;
      case "Register":// 注册
        // A logged-in user gets only a toast; isLoggedIn receives context before the null check
        // runs, and a null context then launches nothing.
        if (!NetworkUtil.isLoggedIn(context)) {
          if (context != null) {
            startActivityWithParent(context, intent, new Intent(context, UserRegisterActivity.class));
          }
        } else {
          ToastUtil.show("您已登录");
        }
        break;
      // Recognised but deliberately does nothing, the same as the default case.
      case "GoodsFeedback":// 商品反馈

        break;
      default:
        break;
    }
  }

  /**
   * 合集商品列表，可先插入首页
   */
  public static void navigateGatherList(Context context, boolean clearBut, Intent intent, boolean index, IntentDataBean intentBean) {
    // The caller's Intent goes first even when null; startIntentList drops it then, so the order
    // is always parent, optional home screen, gather list, with the list shown on top.
    List<Intent> intentList = new ArrayList<>();
    intentList.add(intent);
    if (index) {
      Intent targetIntent = new Intent(context, IndexActivity.class);
      Bundle bundle = new Bundle();
      // A fresh bean rather than intentBean is used for the home screen, so the caller's bean
      // keeps its url and type; here url "Nine" with type 3 matches what navigateByUrl sets for
      // its home-screen cases.
      IntentDataBean indexIntentBean = new IntentDataBean();
      indexIntentBean.setType(3);
      indexIntentBean.setUrl("Nine");
      bundle.putSerializable("intentBean", indexIntentBean);
      targetIntent.putExtras(bundle);
      targetIntent.putExtra("INTENT_FROM_TYPE", "intent_tag_normal_start");
      targetIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      if (!clearBut) {
        targetIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      }
      intentList.add(targetIntent);
    }
    // url 为 "-1" 时打开抢购合集列表
    if (intentBean.getUrl().equals("-1")) {
      Intent targetIntent = new Intent(context, NineGatherSnapGoodsListActivity.class);
      Bundle bundle = new Bundle();
      bundle.putSerializable("intentBean", intentBean);
      targetIntent.putExtras(bundle);
      targetIntent.putExtra("intent_tag", intentBean.getUrl());
      targetIntent.putExtra("intent_title", intentBean.getTitle());
      if (!clearBut) {
        targetIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      }
      intentList.add(targetIntent);
      startIntentList(context, intentList);
    } else {
      Intent targetIntent = new Intent(context, NineGatherGoodsListActivity.class);
      Bundle bundle = new Bundle();
      bundle.putSerializable("intentBean", intentBean);
      targetIntent.putExtras(bundle);
      targetIntent.putExtra("intent_tag", intentBean.getUrl());
      targetIntent.putExtra("intent_title", intentBean.getTitle());
      if (!clearBut) {
        targetIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      }
      intentList.add(targetIntent);
      startIntentList(context, intentList);
    }
  }

  /**
   * 合集商品列表
   */
  public static void openGatherGoodsList(Context context, boolean clearBut, Intent intent, IntentDataBean intentBean) {
    Intent targetIntent = new Intent(context, GatherGoodsListActivity.class);
    Bundle bundle = new Bundle();
    bundle.putSerializable("intentBean", intentBean);
    targetIntent.putExtras(bundle);
    targetIntent.putExtra("intent_tag", intentBean.getUrl());
    // intent_type is fixed at 7 for this screen, while intent_tag carries the bean's url.
    targetIntent.putExtra("intent_type", 7);
    targetIntent.putExtra("intent_title", intentBean.getTitle());
    if (!clearBut) {
      targetIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    startActivityWithParent(context, intent, targetIntent);
  }

  /**
   * Two-button dialog shown when the server reports status 1251: one button returns to the home
   * screen, the other opens the share page for the original url.
   */
  private static void showTljDialog(final Context context, String msg, final String url) {
    MessageDialog.MessageDialogBuilder builder = new MessageDialog.MessageDialogBuilder(context);
    builder.setPositiveButtonText("去分享");
    builder.setNegativeButtonText("返回首页");
    LogUtil.log("OnIntentNextUtil----showTljDialog--msg->" + msg);
    builder.setMessage(msg);
    builder.setNegativeButton(new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        // finishAll on the collector runs first, then a fresh IndexActivity starts with url
        // HomePage and type -1, so the home screen opens on its own rather than above the pages
        // that led here.
        ActivityCollector.getInstance().finishAll();
        IntentDataBean intentBean = new IntentDataBean();
        intentBean.setUrl("HomePage");
        intentBean.setType(-1);
        Intent intent = new Intent(context, IndexActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("intentBean", intentBean);
        intent.putExtras(bundle);
        intent.putExtra("INTENT_FROM_TYPE", "intent_tag_normal_start");
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
        dialog.dismiss();
      }
    });
    builder.setPositiveButton(new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        // Only the url is copied into a new bean because openShare reads nothing else; clearBut
        // true and a null parent mean no NEW_TASK flag and a single-Intent launch.
        IntentDataBean intentBean = new IntentDataBean();
        intentBean.setUrl(url);
        openShare(context, true, null, intentBean);
        dialog.dismiss();
      }
    });
    // The builder is made non-cancelable while the created dialog is set to close on outside
    // touches; both settings are applied.
    builder.setCancelable(false);
    MessageDialog dialog = builder.create();
    dialog.setCanceledOnTouchOutside(true);
    dialog.show();
  }

  /**
   * 商品详情
   */
  public static void openGoodsDetail(Context context, boolean clearBut, Intent intent, IntentDataBean intentBean) {
    Intent targetIntent = new Intent(context, GoodsDetailNewActivity.class);
    IntentGoodsDetailBean intentGoodsDetailBean = new IntentGoodsDetailBean();
    // The bean's url is used as the goods id and is repackaged into an IntentGoodsDetailBean with
    // fromType 20011; it goes under the same "intentBean" key, so the detail screen receives that
    // type rather than IntentDataBean.
    intentGoodsDetailBean.setId(intentBean.getUrl());
    intentGoodsDetailBean.setFromType(20011);
    intentGoodsDetailBean.setIntentFromStr(intentBean.getFromStr());
    Bundle bundle = new Bundle();
    bundle.putSerializable("intentBean", intentGoodsDetailBean);
    targetIntent.putExtras(bundle);
    if (!clearBut) {
      targetIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    startActivityWithParent(context, intent, targetIntent);
  }

  /**
   * 分享页
   */
  public static void openShare(Context context, boolean clearBut, Intent intent, IntentDataBean intentBean) {
    Intent targetIntent = new Intent(context, ShareActivity.class);
    // Only the url reaches the share screen, as intent_param; the title and type are not passed
    // on.
    targetIntent.putExtra("intent_param", intentBean.getUrl());
    if (!clearBut) {
      targetIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    startActivityWithParent(context, intent, targetIntent);
  }

  /**
   * WebView
   */
  public static void openWebViewAll(Context context, boolean clearBut, Intent intent, IntentDataBean intentBean) {
    Intent targetIntent = new Intent(context, WebViewAllActivity.class);
    // The bean's url is loaded as the page address, with the same intent_type 30000 the
    // customer-service route uses.
    targetIntent.putExtra("intent_webview_address", intentBean.getUrl());
    targetIntent.putExtra("intent_type", 30000);
    if (!clearBut) {
      targetIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    startActivityWithParent(context, intent, targetIntent);
  }

  /**
   * WebView_Ad
   */
  public static void openWebViewAd(Context context, boolean clearBut, Intent intent, IntentDataBean intentBean) {
    Intent targetIntent = new Intent(context, WebViewAdActivity.class);
    // Same extras as openWebViewAll, but WebViewAdActivity is the target screen.
    targetIntent.putExtra("intent_webview_address", intentBean.getUrl());
    targetIntent.putExtra("intent_type", 30000);
    if (!clearBut) {
      targetIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    startActivityWithParent(context, intent, targetIntent);
  }

  /**
   * 未登录时跳转注册；已登录时查询 tlj 是否可领并打开
   */
  public static void checkTljAndOpen(final Context context, boolean clearBut, Intent intent, IntentDataBean intentBean) {
    // Not logged in leads to the register screen, with the optional parent beneath it; the remote
    // check runs only for logged-in users.
    if (!NetworkUtil.isLoggedIn(context)) {
      if (context != null) {
        startActivityWithParent(context, intent, new Intent(context, UserRegisterActivity.class));
      }
    } else {
      // Copied into a final local because the anonymous subscriber below cannot read the non-final
      // intentBean parameter.
      final String url = intentBean.getUrl();
      Map<String, Object> map = new HashMap<>();
      // Both the route name and the url are URL-encoded before buildRequestBody assembles the
      // request body together with context.
      map.put("r", RequestParamAssembler.urlEncode("center/enable-get-tlj"));
      map.put("url", RequestParamAssembler.urlEncode(intentBean.getUrl()));
      // The request runs on an IO thread and results are observed on the main thread, so opening
      // Taobao or showing the dialog happens on the UI thread.
      ApiClient.create("https://mapi.shopguide.example/")
          .getTljEnable(RequestParamAssembler.buildRequestBody(map, context))
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new Action1() {
            public void handleResponse(ResponseTljEnable responseTljEnable) {
              // A null response or null data is ignored silently; status 0 opens the returned url
              // in Taobao, status 1251 shows the share dialog with the server message, and any
              // other status does nothing.
              if (responseTljEnable != null && responseTljEnable.getData() != null) {
                ResponseTljEnable.ResponseData data = responseTljEnable.getData();
                String tljUrl = data.getUrl();
                String msg = data.getMsg();
                int status = responseTljEnable.getStatus();
                if (status == 0) {
                  TaobaoLauncher.openTaobaoByUrl(context, tljUrl, 30000);
                } else if (status == 1251) {
                  showTljDialog(context, msg, url);
                }
              }
            }

            @Override
            public void call(Object o) {
              // The subscriber is a raw Action1, so call casts the emitted object and delegates to
              // the typed handler.
              handleResponse((ResponseTljEnable) o);
            }
          }, new Action1() {
            public void handleError(Throwable throwable) {
              // Any failure, network or parsing, only logs the stack trace and shows a generic
              // network-error toast; nothing is opened.
              throwable.printStackTrace();
              ToastUtil.show("网络异常，请稍后重试");
            }

            @Override
            public void call(Object o) {
              handleError((Throwable) o);
            }
          });
    }
  }

  /**
   * API 商品列表
   */
  public static void openApiGoodsList(Context context, boolean clearBut, Intent intent, IntentDataBean intentBean) {
    // Same extras layout as the gather list routes: the bean under "intentBean", its url as
    // intent_tag and its title as intent_title.
    Intent targetIntent = new Intent(context, APIGoodsListActivity.class);
    Bundle bundle = new Bundle();
    bundle.putSerializable("intentBean", intentBean);
    targetIntent.putExtras(bundle);
    targetIntent.putExtra("intent_tag", intentBean.getUrl());
    targetIntent.putExtra("intent_title", intentBean.getTitle());
    if (!clearBut) {
      targetIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    startActivityWithParent(context, intent, targetIntent);
  }

  /**
   * 推送首页
   */
  public static void openIndexFromPush(Context context, boolean clearBut, Intent intent, IntentDataBean intentBean) {
    Intent targetIntent = new Intent(context, IndexActivity.class);
    Bundle bundle = new Bundle();
    bundle.putSerializable("intentBean", intentBean);
    targetIntent.putExtras(bundle);
    // Marked with intent_tag_push_start, and unlike the normal home routes it adds no CLEAR_TOP,
    // so an existing IndexActivity is not brought forward this way.
    targetIntent.putExtra("INTENT_FROM_TYPE", "intent_tag_push_start");
    if (!clearBut) {
      targetIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    startActivityWithParent(context, intent, targetIntent);
  }

  /**
   * 推送首页
   */
  public static void openIndexFromPushAlt(Context context, boolean clearBut, Intent intent, IntentDataBean intentBean) {
    // Builds the same Intent as openIndexFromPush, extra for extra and flag for flag.
    Intent targetIntent = new Intent(context, IndexActivity.class);
    Bundle bundle = new Bundle();
    bundle.putSerializable("intentBean", intentBean);
    targetIntent.putExtras(bundle);
    targetIntent.putExtra("INTENT_FROM_TYPE", "intent_tag_push_start");
    if (!clearBut) {
      targetIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    startActivityWithParent(context, intent, targetIntent);
  }
}
