package se.synenia.prenlyapi.api.model.authentication;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The user token the backend issues on a successful log-in.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AuthenticateAccessTokenResponseTO {

    @JsonProperty("access_token")
    private String accessToken;

    public AuthenticateAccessTokenResponseTO() {
    }

    public String getAccessToken() {
        return accessToken;
    }
}
