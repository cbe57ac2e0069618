package com.tortevex.fitify.data.entity.breathwork

/**
 * Groups exercise definitions under an id; the title may be absent.
 */
class BreathworkSection(val id: String, val titleId: String? = null, val breathworks: List<BreathworkDefinition>)
