/*
 * Genes go into a HashSet, so adding a Gene whose name is already present leaves the first object
 * in place; getSampleGenes returns that same set.
 */
package edu.dalremex.gsc.genome.util.order;

import java.util.HashSet;
import java.util.Set;

/**
 * A sample with the genes that affect it.
 */
public class Sample{
	
	private String sampleName;
	private Set<Gene> sampleGenes = new HashSet<>();
	
	public Sample(String sampleName){
		this.sampleName = sampleName;
	}
	
	public String getSampleName(){
		return this.sampleName;
	}
	
	public void addGene(Gene gene){
		this.sampleGenes.add(gene);
	}
	
	public Set<Gene> getSampleGenes(){
		return this.sampleGenes;
	}
}
