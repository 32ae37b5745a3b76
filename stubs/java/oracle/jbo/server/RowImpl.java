package oracle.jbo.server;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import oracle.jbo.Row;

/* Stand-in for the business-components framework: the base of entity and view rows. An entity's
   attributes by name go through its class's own getter or setter where it has one. */
public abstract class RowImpl implements Row {
  abstract String[] attributeNames();

  public Object getAttribute(int index) {
    return getAttribute(attributeNames()[index]);
  }

  /* Calls get<name>() or set<name>(value[0]) on target and gives its result in an array; null
     when target has no such method of its own. */
  static Object[] callAccessor(Object target, String name, Object[] value) {
    for (Method method : target.getClass().getMethods()) {
      if (method.getName().equals((value == null ? "get" : "set") + name)
          && method.getParameterTypes().length == (value == null ? 0 : 1)
          && method.getDeclaringClass() != RowImpl.class && method.getDeclaringClass() != EntityImpl.class) {
        try {
          return new Object[] { method.invoke(target, value) };
        } catch (InvocationTargetException e) {
          throw e.getCause() instanceof RuntimeException ? (RuntimeException)e.getCause()
                : new IllegalStateException(e.getCause());
        } catch (IllegalAccessException e) {
          throw new IllegalStateException(e);
        }
      }
    }
    return null;
  }
}
