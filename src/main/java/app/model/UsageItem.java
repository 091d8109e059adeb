package app.model;

/**
 * One usage row of a usage screen; its values sit in the DisplayInfo fields the usage cards read.
 */
public class UsageItem extends DisplayInfo {
}
