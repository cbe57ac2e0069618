package com.tortevex.fitify.data.entity.breathwork

/**
 * A scientific source behind a breathwork exercise: a title and the link (e.g. a video) to it.
 */
class BreathworkScienceResource(val titleId: String, val urlId: String)
