/*
 * Holds the action, product id and purchase token for a subscription management flow, set once in
 * the constructor and exposed through getters. The nested Builder collects the three values
 * through chainable setters, and build checks that the action and purchase token are present
 * before creating the params object; the product id may stay null.
 */
package com.android.billingclient.api;

import unnamed.ErrorReporter;

public final class SubscriptionManagementActionFlowParams
{
  private final SubscriptionManagementActionFlowParams.SubscriptionManagementAction subscriptionManagementAction;
  private final String productId;
  private final String purchaseToken;

  public SubscriptionManagementActionFlowParams(SubscriptionManagementAction subscriptionManagementAction, String productId, String purchaseToken)
  {
    this.subscriptionManagementAction = subscriptionManagementAction;
    this.productId = productId;
    this.purchaseToken = purchaseToken;
  }

  public static Builder newBuilder()
  {
    return new Builder();
  }

  public String getProductId()
  {
    return this.productId;
  }

  public String getPurchaseToken()
  {
    return this.purchaseToken;
  }

  public SubscriptionManagementAction getSubscriptionManagementAction()
  {
    return this.subscriptionManagementAction;
  }

  /**
   * Seven actions a flow can request; the builder has no default, so one must be set explicitly.
   */
  public enum SubscriptionManagementAction
  {
    CANCEL,
    RESTORE,
    PAUSE,
    RESUME,
    FIX_PAYMENT,
    CONFIRM_PRICE_CHANGE,
    CONFIRM_PRICE_STEP_UP;
  }

  public static final class Builder
  {
    private SubscriptionManagementActionFlowParams.SubscriptionManagementAction subscriptionManagementAction;
    private String productId;
    private String purchaseToken;

    public SubscriptionManagementActionFlowParams build()
    {
      // Checks run in order, so with both action and token missing only the action message is
      // reported; when report returns, build gives null instead of a params object, and callers
      // must handle that.
      if (this.subscriptionManagementAction == null)
      {
        ErrorReporter.report("SubscriptionManagementAction must be set");
        return null;
      }
      if (this.purchaseToken == null)
      {
        ErrorReporter.report("Need to set the purchase identifier");
        return null;
      }

      // productId is never checked, so params built without setProductId carry a null product id.
      return new SubscriptionManagementActionFlowParams(this.subscriptionManagementAction, this.productId, this.purchaseToken);
    }

    public Builder setProductId(String child)
    {
      this.productId = child;

      return this;
    }

    public Builder setPurchaseToken(String child)
    {
      this.purchaseToken = child;

      return this;
    }

    public Builder setSubscriptionManagementAction(SubscriptionManagementAction subscriptionManagementAction)
    {
      this.subscriptionManagementAction = subscriptionManagementAction;

      return this;
    }
  }
}
