/*
 * Ranks samples by which genes they hold: genes are checked in sorted order, and the first gene
 * held by just one sample ranks that sample higher.
 */
package edu.dalremex.gsc.genome.util.order;

import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class SampleComparator implements Comparator<Sample>{
	
	private List<Gene> geneCollection;
	public SampleComparator(List<Gene> genes){
		this.geneCollection = genes; 
		// Sorts the caller's list in place, and the field refers to that same list.
		Collections.sort(genes);
	}
	public int compare(Sample s1, Sample s2){
		Set<Gene> s1Genes = s1.getSampleGenes();
		Set<Gene> s2Genes = s2.getSampleGenes();
		
		// the first gene, in sorted order, held by only one sample decides
		for(Gene g : this.geneCollection){
			if((s1Genes.contains(g)) && (!s2Genes.contains(g))){
				return 1;	
			}else if((!s1Genes.contains(g)) && (s2Genes.contains(g))){
				return -1;
			}
		}
		
		// Samples differing only in genes outside the list compare equal.
		return 0;
		
	}
}
