/*
 * SetExercise pairs an Exercise with a priority and an inclusive-looking skill range; the
 * two-argument constructor fills that range with 0 to 10.
 */
package com.tortevex.common.data;

public class SetExercise  {
	private Exercise exercise;
	private int priority;
	private int minSkill;
	private int maxSkill;
	
	public SetExercise(Exercise exercise, int priority, int minSkill, int maxSkill) {
		this.exercise = exercise;
		this.priority = priority;
		this.minSkill = minSkill;
		this.maxSkill = maxSkill;
	}

	public SetExercise(Exercise exercise, int priority) {
		this.minSkill = 0;
		this.maxSkill = 10;
		this.exercise = exercise;
		this.priority = priority;
	}

	public Exercise getExercise() {
		return exercise;
	}

	public int getMaxSkill() {
		return maxSkill;
	}

	public int getMinSkill() {
		return minSkill;
	}

	public int getPriority() {
		return priority;
	}
}
