/*
 * Application-level hooks: bind an activity, log revenue, and supply the promo notification
 * config.
 */
package unnamed;

import androidx.appcompat.app.AppCompatActivity;

public interface PromoProvider {

    void bindActivity(AppCompatActivity activity);

    void logRevenue(double price);

    StaticNotificationParams getPromoConfig();
}
