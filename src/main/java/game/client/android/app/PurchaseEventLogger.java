/*
 * A runnable that records one purchase in two analytics SDKs, Facebook app events and AppsFlyer,
 * with the revenue, content type and content ID, always in VND.
 */
package game.client.android.app;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

class PurchaseEventLogger implements Runnable {
  final GameSessionController outer;
  final String contentType;
  final String contentId;
  final double revenue;

  PurchaseEventLogger(GameSessionController outer, String contentType, String contentId, double revenue) {
    this.outer = outer;
    this.contentType = contentType;
    this.contentId = contentId;
    this.revenue = revenue;
  }

  @Override
  public void run() {
    Bundle params = new Bundle();
    params.putString("fb_currency", "VND");
    params.putString("fb_content_type", this.contentType);
    params.putString("fb_content_id", this.contentId);
    // Facebook takes the revenue as the value-to-sum argument and the other fields in a Bundle;
    // AppsFlyer takes all of them in one map under its own key names.
    this.outer.logger.logEvent("fb_mobile_purchase", this.revenue, params);
    Map<String, Object> map = new HashMap<>();
    map.put("af_revenue", this.revenue);
    map.put("af_content_type", this.contentType);
    map.put("af_content_id", this.contentId);
    map.put("af_currency", "VND");
    com.appsflyer.AppsFlyerLib.getInstance().trackEvent(this.outer.activity, "af_purchase", map);
  }
}
