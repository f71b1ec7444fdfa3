package unnamed;

import java.io.IOException;
import java.lang.reflect.Method;

public final class RequestBodyParamHandler extends RequestBuilderHandler {
  public final Method method;
  public final int paramIndex;
  public final BodyConverter converter;

  public RequestBodyParamHandler(Method method, int paramIndex,
      BodyConverter converter) {
    this.method = method;
    this.paramIndex = paramIndex;
    this.converter = converter;
  }

  @Override
  public final void apply(RequestBuilder builder, Object value) {
    // A null body is rejected before conversion, and the error names the method and parameter
    // index.
    if (value == null) {
      throw MethodErrors.parameterError(method, paramIndex,
          "Body parameter value must not be null.");
    }
    RequestPayload body;
    try {
      if (false) {
        throw (IOException) null;
      }
      body = (RequestPayload) converter.convert(value);
    } catch (IOException e) {
      // A conversion IOException is rethrown with the value's text and the cause attached.
      throw MethodErrors.parameterErrorWithCause(method, e, paramIndex,
          "Unable to convert " + value + " to RequestBody");
    }
    builder.body = body;
  }
}
