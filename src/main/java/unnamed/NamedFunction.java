/*
 * Script function value made of parameter names, body expressions and the scope where it was
 * defined. call creates a child of that scope and binds each parameter to its argument, evaluated
 * in the caller's scope, or to UNDEFINED when too few arguments are passed. It then evaluates the
 * body in order and returns the value of the first ReturnValue result, or UNDEFINED. copy builds
 * new name and body lists but shares the scope.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class NamedFunction extends CallableValue {

	public final ArrayList<String> argNames;
	public final ArrayList<ScriptValue> body;
	public final Scope scope;

	/**
	 * New lists keep later edits to one copy's lists from reaching the other; list elements and
	 * scope are shared.
	 */
	public NamedFunction(NamedFunction source) {
		super(source.name);
		this.argNames = new ArrayList<>(source.argNames.size());
		this.argNames.addAll(source.argNames);
		this.body = new ArrayList<>(source.body.size());
		this.body.addAll(source.body);
		this.scope = source.scope;
	}

	public NamedFunction(String name, ArrayList<ScriptValue> argNames, List<ScriptValue> body, Scope scope) {
		super(name);
		this.argNames = new ArrayList<>();
		this.scope = scope;
		if (!argNames.isEmpty()) {
			for (final ScriptValue argNameNode : argNames) {
				// Each parameter node is turned into its name with asString.
				this.argNames.add(argNameNode.asString());
			}
		}
		this.body = new ArrayList<>(body);
	}

	@Override
	public final ScriptValue copy() {
		return new NamedFunction(this);
	}

	@Override
	public final ScriptValue call(Scope parentScope, List<ScriptValue> arguments) {
		Scope callScope = this.scope.createChild();
		Interpreter ourInterp = (Interpreter) callScope.interpreter;
		// Example: parameters (a, b) with arguments (1) bind b to UNDEFINED; with arguments (1, 2,
		// 3), the 3 is never evaluated.
		for (int i = 0; i < argNames.size(); i++) {
			if (i < arguments.size()) {
				final String argNameStr = argNames.get(i);
				ScriptValue rawVal = arguments.get(i);
				// Arguments are evaluated by the caller's interpreter in the caller's scope, so
				// they see the caller's variables, not the function's.
				callScope.declare(argNameStr, ((Interpreter) parentScope.interpreter).evaluate(parentScope, rawVal));
			} else {
				callScope.declare(argNames.get(i), ScriptValue.UNDEFINED);
			}
		}

		for (final ScriptValue expr : body) {
			ScriptValue result = ourInterp.evaluate(callScope, expr);
			// Evaluated once more when the first evaluation asks for it.
			if (result instanceof ReevaluateSignal) {
				result = ourInterp.evaluate(callScope, expr);
			}
			if (result instanceof ReturnValue) {
				return ((ReturnValue) result).value;
			}
		}

		return ScriptValue.UNDEFINED;
	}
}
