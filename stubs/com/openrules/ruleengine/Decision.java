// Stand-in for the rules engine's Decision API: OpenL Tablets runs the workbook.
package com.openrules.ruleengine;

import java.io.FileNotFoundException;
import java.io.PrintWriter;
import java.io.UncheckedIOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.openl.rules.runtime.RulesEngineFactory;
import org.openl.rules.vm.SimpleRulesVM;
import org.openl.types.IOpenClass;
import org.openl.types.IOpenMethod;
import org.openl.types.impl.DynamicObject;
import org.openl.types.java.JavaOpenClass;
import org.openl.vm.IRuntimeEnv;

public class Decision extends HashMap<String, Object> {
	private final IRuntimeEnv env = new SimpleRulesVM().getRuntimeEnv();
	private final String decisionName;
	private final IOpenClass module;
	private final Object instance;
	private List<String> runLog;

	public Decision(String decisionName, String fileName) {
		this.decisionName = decisionName;
		module = new RulesEngineFactory<>(URI.create(fileName).getSchemeSpecificPart()).getCompiledOpenClass()
				.getOpenClass();
		instance = module.newInstance(env);
	}

	public void saveRunLog(boolean save) {
		runLog = save ? new ArrayList<>() : null;
	}

	public void log(String line) {
		System.out.println(line);
		if (runLog != null)
			runLog.add(line);
	}

	public void setRunName(String runName) {
		log("Run: " + runName);
	}

	public Object execute(String methodName) {
		for (IOpenMethod method : module.getMethods())
			if (method.getName().equals(methodName)) {
				Object[] args = new Object[method.getSignature().getNumberOfParameters()];
				for (int i = 0; i < args.length; i++) {
					Object arg = get(method.getSignature().getParameterName(i));
					args[i] = arg instanceof Row ? ((Row) arg).bean : arg;
				}
				Object result = method.invoke(instance, args, env);
				return result instanceof Object[] ? Arrays.stream((Object[]) result).map(Row::new).toArray(DynamicObject[]::new)
						: result;
			}
		throw new IllegalArgumentException(methodName);
	}

	public void execute() {
		execute(decisionName);
	}

	/**
	 * Returns this Decision itself, so run() goes straight to execute; in OpenRules, getEngine
	 * returns a separate OpenRulesEngine object.
	 */
	public Decision getEngine() {
		return this;
	}

	public Object run(String methodName) {
		return execute(methodName);
	}

	public void printSavedRunLog(String fileName) {
		try (PrintWriter out = new PrintWriter(fileName)) {
			runLog.forEach(out::println);
		} catch (FileNotFoundException e) {
			throw new UncheckedIOException(e);
		}
	}

	private class Row extends DynamicObject {
		final Object bean;

		Row(Object bean) {
			this.bean = bean;
		}

		@Override
		public Object getFieldValue(String name) {
			return JavaOpenClass.getOpenClass(bean.getClass()).getField(name).get(bean, env);
		}
	}
}
