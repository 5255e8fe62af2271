package unnamed;

import java.util.ArrayList;

/**
 * Dependency target whose type depends on the kind of step it belongs to.
 * Once resolved with a value, it updates each of its dependencies.
 */

public class ListenerNotifier extends DependencyTarget {
    public int count;

    public ListenerNotifier(WidgetStep input) {
        super(input);

        if (input instanceof HorizontalWidgetStep) {
            type = 2;
        } else {
            type = 3;
        }
    }

    @Override
    public final void notifyListeners(int threshold) {
        if (resolved) {
            return;
        }
        resolved = true;
        value = threshold;
        ArrayList dependencies = this.dependencies;
        int size = dependencies.size();
        for (int i = 0; i < size; i++) {
            NodeDependency listener = (NodeDependency) dependencies.get(i);
            listener.update(listener);
        }
    }
}
