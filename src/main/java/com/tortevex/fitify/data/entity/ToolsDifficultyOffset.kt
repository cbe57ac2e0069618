package com.tortevex.fitify.data.entity

/** Difficulty offsets by tool, stored as one column. */
class ToolsDifficultyOffset(val tools: Map<PredefinedFitnessTool, Int>)
