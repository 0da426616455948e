package com.example.utopiainventorymanagement;

/** This class exists only to trigger the Data Binding compiler */
public class DataBindingTriggerClass {}
