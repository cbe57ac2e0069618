package com.tortevex.fitify.data.entity.breathwork

/**
 * Groups exercise definitions under a code; the title may be absent.
 */
class BreathworkSection(val code: String, val titleResName: String? = null, val exercises: List<BreathworkDefinition>)
