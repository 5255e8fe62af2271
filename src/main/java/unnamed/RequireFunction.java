package unnamed;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

public final class RequireFunction extends NamedFunction {
    
    public final HashMap cache = new HashMap();
    
    public final ApiRegistry host;

    public RequireFunction(ApiRegistry registry) {
        super("require");
        this.host = registry;
    }

    @Override // unnamed.NamedFunction
    public final ScriptValue execute(ScriptContext context, List list) {
        ScriptValue apiImplementationFactory;
        ArgumentChecks.requireCount(1, "require", list);
        String name = ((ScriptEvaluator) context.evaluator).evaluate(context, (ScriptValue) list.get(0)).asString();
        HashMap hashMap = this.cache;
        if (hashMap.containsKey(name)) {
            return (ScriptValue) hashMap.get(name);
        }
        HashMap hashMap2 = this.host.factories;
        if (hashMap2.containsKey(name)) {
            try {
                apiImplementationFactory = (ScriptValue) ((Callable) hashMap2.get(name)).call();
            } catch (Exception e) {
                LogUtil.warn("Failed to create API implementation: ".concat(String.valueOf(name)));
                return null;
            }
        } else {
            apiImplementationFactory  = ScriptValue.UNDEFINED;
        }
        if (apiImplementationFactory instanceof NamedFunction) {
            hashMap.put(name, (NamedFunction) apiImplementationFactory);
        }
        return apiImplementationFactory;
    }
}
