package se.synenia.prenly.domain.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The code the backend gives a device's diagnostic data, to be quoted to support.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class SupportCodeResponse(@JsonProperty("code") val code: String? = null)
