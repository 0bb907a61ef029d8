/*
 * Holds the mod's default settings as public, mutable fields with no checks on their values: five
 * step counts for each of sailboat, cog and caravel, and four switches that default to false.
 */
package com.dravevia.shippyships;

public class ModConfig {
    public int sailboat_step_1 = 10;
    public int sailboat_step_2 = 64;
    public int sailboat_step_3 = 64;
    public int sailboat_step_4 = 20;
    public int sailboat_step_5 = 25;
    public int cog_step_1 = 64;
    public int cog_step_2 = 300;
    public int cog_step_3 = 200;
    public int cog_step_4 = 60;
    public int cog_step_5 = 70;
    /**
     * 64.0 * 2.5 gives 160. The int cast truncates toward zero, so caravel_step_5 below gives 64.0
     * * 2.2 = 140.8 and stores 140.
     */
    public int caravel_step_1 = (int) (64.0 * 2.5);
    public int caravel_step_2 = 900;
    public int caravel_step_3 = 450;
    public int caravel_step_4 = (int) (64.0 * 2.5);
    public int caravel_step_5 = (int) (64.0 * 2.2);


    public boolean enable_block_collisions = false;
    public boolean enable_simplified_ship_managment = false;
    public boolean creative_oneshot = false;
    public boolean storm_boats = false;
}
