package se.synenia.prenly.domain.model.startpage

import kotlinx.serialization.Serializable

/**
 * A part by its component name with its params; an empty name stands for no part.
 */
@Serializable
class ComponentHolder(@JvmField val name: String = "", @JvmField val params: Map<String, String> = emptyMap())
