/*
 * A "dynamic" start page part whose params name the title groups to show and the parts that show
 * them.
 */
package se.synenia.prenly.domain.model.startpage

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("dynamic")
data class StartPagePartTitleGroup(
    val id: Int = 0,
    val params: TitleGroupStartPageComponentParams = TitleGroupStartPageComponentParams(),
) : StartPagePart
