package bc4j.easySetup;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

/** Interfaces answered by method name: a plain value, or a function of the call's arguments. */
public class Fakes {
  @SuppressWarnings("unchecked")
  public static <T> T of(Class<T> type, Object... methodsAndAnswers) {
    Map<String, Object> answers = new HashMap<>();
    for (int i = 0; i < methodsAndAnswers.length; i += 2) {
      answers.put((String)methodsAndAnswers[i], methodsAndAnswers[i + 1]);
    }
    return (T)Proxy.newProxyInstance(type.getClassLoader(), new Class[] { type }, (proxy, method, args) -> {
      Object answer = answers.get(method.getName());
      return answer instanceof Function ? ((Function<Object[], Object>)answer).apply(args) : answer;
    });
  }
}
