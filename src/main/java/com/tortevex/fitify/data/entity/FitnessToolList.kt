package com.tortevex.fitify.data.entity

/** A list of tools stored as one column. */
class FitnessToolList(val tools: Array<PredefinedFitnessTool>)
