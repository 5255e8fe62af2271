/*
 * Each overridden method forwards to a second AdSession held in a LazyValue built from an
 * IndexedInitializer over this object, reaching it through getValue. Methods with no meaningful
 * result reduce the delegate's return to VoidResult.INSTANCE unless it is the coroutine suspension
 * marker. Listener and callback are stored in fields and pushed to the delegate only when the
 * LazyValue reports it is already initialized.
 */
package dramerex;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;

import unnamed.AdRequestData;
import unnamed.AdSession;
import unnamed.IndexedInitializer;
import unnamed.LazyValue;
import unnamed.SuspendFrame;
import unnamed.SuspendMarkers;
import unnamed.VoidResult;
import unnamed.uy;

public final class LazyDelegatingAdSession
  implements AdSession
{
  public final AdConfig config;
  public final LazyValue delegate;
  public SessionListener listener;
  public SessionCallback callback;
  
  public LazyDelegatingAdSession(AdContext context, AdConfig config) 
  {
    // Calling getClass on each argument throws NullPointerException at construction when context
    // or config is null; context is not used beyond this check.
    context.getClass();
    config.getClass();
    this.config = config;
    IndexedInitializer factory = new IndexedInitializer(this, (byte)6);
    this.delegate = new LazyValue(factory);
  }
  
  @Override
  public final Object setTimeout(int timeout, long duration, AdTimeout adTimeout)
  {
    // The COROUTINE_SUSPENDED marker must pass through unchanged so the caller can resume later;
    // any other delegate value is dropped and replaced by VoidResult.INSTANCE.
    Object result = ((AdSession)this.delegate.getValue()).setTimeout(timeout, duration, adTimeout);
    
    if (result == SuspendMarkers.COROUTINE_SUSPENDED) {
      return result;
    }
    return VoidResult.INSTANCE;
  }
  
  @Override
  public final Object sendRequest(String url, Map params, uy continuation)
  {
    Object result = ((AdSession)this.delegate.getValue()).sendRequest(url, params, continuation);
    
    if (result == SuspendMarkers.COROUTINE_SUSPENDED) {
      return result;
    }
    return VoidResult.INSTANCE;
  }
  
  @Override
  public final Object load(AdRequest request, AdRequestData requestData, AdRequestOptions options)
  {
    // Unlike setTimeout, the delegate's result is returned as is, so its value and any suspension
    // marker both reach the caller.
    return ((AdSession)this.delegate.getValue()).load(request, requestData, options);
  }
  
  @Override
  public final Object loadUrl(URL url, AdUrlRequest urlRequest, uy continuation)
    throws MalformedURLException
  {
    return ((AdSession)this.delegate.getValue()).loadUrl(url, urlRequest, continuation);
  }
  
  @Override
  public final Object fetch(URL url, uy continuation)
  {
    return ((AdSession)this.delegate.getValue()).fetch(url, continuation);
  }
  
  @Override
  public final Object loadWith(AdRequest request, AdRequestData requestData, Map params, boolean flag, boolean flag1, uy continuation)
  {
    return ((AdSession)this.delegate.getValue()).loadWith(request, requestData, params, flag, flag1, continuation);
  }
  
  @Override
  public final Object fetchWith(URL url, Map params, boolean flag, SuspendFrame frame)
    throws MalformedURLException
  {
    return ((AdSession)this.delegate.getValue()).fetchWith(url, params, flag, frame);
  }
  
  @Override
  public final Object logEvent(AdEvent event)
  {
    Object result = ((AdSession)this.delegate.getValue()).logEvent(event);
    
    if (result == SuspendMarkers.COROUTINE_SUSPENDED) {
      return result;
    }
    return VoidResult.INSTANCE;
  }
  
  @Override
  public final void setCallback(SessionCallback callback)
  {
    callback.getClass();
    // The field is written before the initialization check, so a callback set while the delegate
    // is not yet initialized stays only in this field and is not forwarded by this call.
    this.callback = callback;
    LazyValue delegate = this.delegate;
    if (delegate.isInitialized()) {
    	AdSession value = (AdSession)delegate.getValue();
      SessionCallback callback2 = this.callback;
      callback2.getClass();
      
      value.setCallback(callback2);
    }
  }
  
  @Override
  public final void setListener(SessionListener listener)
  {
    listener.getClass();
    // Same order as setCallback: the listener is kept in the field and forwarded only if the
    // delegate is already initialized.
    this.listener = listener;
    LazyValue delegate = this.delegate;
    if (delegate.isInitialized()) {
    	AdSession value = (AdSession)delegate.getValue();
      SessionListener listener1 = this.listener;
      listener1.getClass();
      
      value.setListener(listener1);
    }
  }
}
