package extras;

import app.billing.BillingComponent;

/**
 * The activity component's injector of the banner screen.
 */
public interface ExtrasInjector extends BillingComponent {
}
