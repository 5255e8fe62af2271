/*
 * Singleton ValueSupplier. Its get reads the instance field of an InstanceHolder built once around
 * a new ProvidedValue.
 */
package unnamed;

public final class ThreadSafeProvider implements ValueSupplier {

   public static final ThreadSafeProvider INSTANCE = new ThreadSafeProvider();
   public final InstanceHolder provider;

   public ThreadSafeProvider() {
      final ProvidedValue factory = new ProvidedValue();
      this.provider = new InstanceHolder(factory);
   }

   @Override
   public final Object get() {
      return this.provider.instance;
   }
}
