/*
 * Turns one method argument into the request body by running it through the converter and storing
 * the result on the builder.
 */
package unnamed;

import java.io.IOException;
import java.lang.reflect.Method;
import okhttp3.RequestBody;
import retrofit2.Converter;

public final class RequestBodyParamHandler extends ParameterHandler {
  public final Method method;
  public final int paramIndex;
  public final Converter converter;

  public RequestBodyParamHandler(Method method, int paramIndex,
      Converter converter) {
    this.method = method;
    this.paramIndex = paramIndex;
    this.converter = converter;
  }

  @Override
  public final void apply(RequestBuilder builder, Object value) {
    // Rejects null before any conversion, with an error that names the method and the parameter
    // index.
    if (value == null) {
      throw MethodErrors.parameterError(method, paramIndex,
          "Body parameter value must not be null.");
    }
    RequestBody body;
    try {
      if (false) {
        throw (IOException) null;
      }
      body = (RequestBody) converter.convert(value);
    } catch (IOException e) {
      throw MethodErrors.parameterErrorWithCause(method, e, paramIndex,
          "Unable to convert " + value + " to RequestBody");
    }
    // A later apply replaces any body set earlier.
    builder.body = body;
  }
}
